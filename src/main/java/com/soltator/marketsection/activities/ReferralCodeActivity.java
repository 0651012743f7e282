package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.Referral;

import api.CountryCodeHelper;
import app.callbacks.ReferralCallback;
import app.checkout.MultiClickListener;
import app.ui2.ClickHandler;
import soltator.web.app.R;

/**
 * The referral program: the user's referral link, made for the email address the user gives, to
 * share with friends. The button submits the address while it is being entered, else shares the
 * link.
 */
public class ReferralCodeActivity extends BaseActivity {
    public boolean isEditingEmail;
    public TextInputLayout emailInputLayout;
    public View progressView;
    /** The user's referral, once made. */
    public Referral referral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_code);
        emailInputLayout = findViewById(R.id.email_input);
        progressView = findViewById(R.id.progress);
        findViewById(R.id.share_button).setOnClickListener(new MultiClickListener(this, 18));
        findViewById(R.id.use_different_email).setOnClickListener(new ClickHandler(this, 18));
        String email = preferences.getString("referral entered email", null);
        if (TextUtils.isEmpty(email)) {
            useDifferentEmail();
        } else {
            emailInputLayout.getEditText().setText(email);
            submitCode();
        }
    }

    /** Makes the referral for the address entered. */
    public void submitCode() {
        String email = emailInputLayout.getEditText().getText().toString();
        progressView.setVisibility(View.VISIBLE);
        CountryCodeHelper.getRestInterface().createReferral(email).enqueue(new ReferralCallback(this, email));
    }

    /** Lets the user enter another address for the referral. */
    public void useDifferentEmail() {
        isEditingEmail = true;
        emailInputLayout.setVisibility(View.VISIBLE);
    }
}
