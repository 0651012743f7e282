package com.soltator.marketsection.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;

import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Locale;

import pricing.PriceFormatter;

/**
 * One page of a mixed case: the wine at "position" of the "mixed_case" argument, with its number
 * of bottles and unit price.
 */
public class MixedCaseFragment extends Fragment {
    /** How the server writes the dates of a case. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** The users shown on the page (who bought the case); a tap opens that user's profile. */
    public static final class UsersAdapter {
        public final MixedCaseFragment this$0;

        public UsersAdapter(MixedCaseFragment fragment) {
            this.this$0 = fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mixed_case, container, false);
        MixedCase mixedCase = (MixedCase) requireArguments().getSerializable("mixed_case");
        int position = requireArguments().getInt("position");
        MixedContent content = mixedCase.contents.get(position);
        TextView name = view.findViewById(R.id.mixed_case_wine_name);
        TextView quantity = view.findViewById(R.id.mixed_case_wine_quantity);
        TextView price = view.findViewById(R.id.mixed_case_wine_price);
        name.setText(content.item != null && content.item.vintage != null ? content.item.vintage.getName() : "");
        quantity.setText(getString(R.string.mixed_case_quantity, content.quantity));
        if (content.item != null && content.item.price != null) {
            Currency currency = null;
            try {
                currency = content.item.price.currency == null ? null : Currency.getInstance(content.item.price.currency);
            } catch (IllegalArgumentException ignored) {
            }
            price.setText(PriceFormatter.formatPrice(content.item.price.amount, currency));
        }
        return view;
    }
}
