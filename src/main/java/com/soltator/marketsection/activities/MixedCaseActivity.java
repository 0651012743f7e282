package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MixedCase;

import app.market.MixedCasePagerAdapter;
import payment.PaymentMethodType;

/**
 * The wines of a mixed case ("mixed_case"), one page each; "mixed_case_source" names where the
 * case was opened from.
 */
public class MixedCaseActivity extends BaseActivity {
    public MixedCase mixedCase;
    public ViewPager pager;
    public ContentLoadingProgressBar loadingIndicator;
    /** How the case is to be paid, and whether the user picked it (not a default). */
    public PaymentMethodType paymentMethod;
    public boolean paymentMethodPicked;
    /** The pages of the case's wines with their prices, redrawn when the case changes. */
    public MixedCasePagerAdapter pricePanel;

    /** Listens for changes of the case shown; the screen's pages are redrawn on the main thread. */
    public static final class CaseListener {
        public final MixedCaseActivity activity;

        public CaseListener(MixedCaseActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mixed_case);
        mixedCase = (MixedCase) getIntent().getSerializableExtra("mixed_case");
        if (mixedCase == null || mixedCase.contents == null) {
            finish();
            return;
        }
        loadingIndicator = findViewById(R.id.mixed_case_loading);
        pager = findViewById(R.id.mixed_case_pager);
        pricePanel = new MixedCasePagerAdapter(getSupportFragmentManager(), mixedCase,
                getIntent().getStringExtra("mixed_case_source"), null, null);
        pager.setAdapter(pricePanel);
    }

    public void selectPaymentMethod(PaymentMethodType type, boolean picked) {
        paymentMethod = type;
        paymentMethodPicked = picked;
    }

    /** Keeps the payment method and opens the order summary of the case. */
    public void startCheckout(PaymentMethodType type, boolean picked) {
        selectPaymentMethod(type, picked);
        Intent intent = new Intent(this, WineClubOrderSummaryActivity.class);
        intent.putExtra("mixed_case", mixedCase);
        startActivity(intent);
    }
}
