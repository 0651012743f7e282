/*
 * Fills a wine club preview view from a priced mixed case and the club's options. It makes the
 * view visible and builds a MixedCaseAdapter from the case contents. It shows the welcome offer
 * row only for a positive discount, and shows shipping and tax either as amounts or as text
 * labels. It sets the total and the bottle-count heading, then attaches the adapter to the list.
 * Amounts and currency for shipping, tax and total come from the mixed case; the options supply
 * the discount percentage, the discount's currency and the bottle count.
 */
package checkout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.restmanager.jsonModels.MixedCaseItem;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.FancyPriceView;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import adapters.MixedCaseAdapter;
import pricing.PriceFormatter;

public final class WineClubSummaryBinder {
    public static void bindSummary(MixedCaseWithCosts mixedCaseWithCosts, View view, WineClubOptions options) {
        view.setVisibility(View.VISIBLE);
        MixedCaseAdapter adapter = new MixedCaseAdapter();
        List<MixedContent> list = mixedCaseWithCosts.contents;
        // Null contents leave the adapter empty; each listed item needs a vintage and a price,
        // since both are read directly.
        if (list != null) {
            for (MixedContent mixedContent : list) {
                MixedCaseItem item = mixedContent.item;
                String name = item.vintage.getName();
                PriceAvailabilityResponse.Price price = item.price;
                synchronized (adapter) {
                    // The add is synchronized on the adapter, so it does not overlap other code
                    // that locks the adapter while using its list.
                    adapter.items.add(new MixedCaseAdapter.Item(name, mixedContent.quantity, price.amount, price.currency));
                }
            }
        }
        Group group = (Group) view.findViewById(R.id.welcome_offer_group);
        TextView textView = (TextView) view.findViewById(R.id.welcome_offer);
        FancyPriceView fancyPriceView = (FancyPriceView) view.findViewById(R.id.welcome_offer_amount);
        FancyPriceView fancyPriceView2 = (FancyPriceView) view.findViewById(R.id.shipping_price);
        TextView textView2 = (TextView) view.findViewById(R.id.tax);
        FancyPriceView fancyPriceView3 = (FancyPriceView) view.findViewById(R.id.tax_price);
        FancyPriceView fancyPriceView4 = (FancyPriceView) view.findViewById(R.id.total_price);
        TextView textView3 = (TextView) view.findViewById(R.id.total);
        Context context = textView3.getContext();
        BigDecimal bigDecimal = BigDecimal.ZERO;
        BigDecimal discountAmount = options.discountAmount;
        if (discountAmount != null) {
            discountAmount.compareTo(bigDecimal);
        }
        Integer num = options.discountPercentage;
        // A null, zero or negative percentage becomes 0; 15 stays 15 and selects the percent label
        // below.
        int intValue = (num != null && num.intValue() > 0) ? num.intValue() : 0;
        BigDecimal shippingCost = options.shippingCost;
        if (shippingCost != null) {
            shippingCost.compareTo(BigDecimal.ZERO);
        }
        // The discount is formatted in the options' currency, while shipping, tax and total use
        // the mixed case's currency.
        Currency currency = options.currencyCode;
        if (mixedCaseWithCosts.discount != null && mixedCaseWithCosts.discount.compareTo(BigDecimal.ZERO) > 0) {
            // The discount is converted to float for formatting; e.g. a discount of 10.00 goes to
            // the negative_discount_amount string as a formatted 10.0.
            fancyPriceView.setText(context.getString(R.string.negative_discount_amount, PriceFormatter.formatPrice(mixedCaseWithCosts.discount.floatValue(), currency)));
            // The percent appears in the label only when it is positive; otherwise the plain
            // welcome offer text is used.
            if (intValue > 0) {
                textView.setText(context.getString(R.string.welcome_offer_percent, Integer.valueOf(intValue)));
            } else {
                textView.setText(R.string.welcome_offer);
            }
            group.setVisibility(View.VISIBLE);
        } else {
            group.setVisibility(View.GONE);
        }
        // Null, zero or negative shipping shows a label instead of an amount. A null currency
        // falls to "free", as does any currency other than US dollars.
        if (mixedCaseWithCosts.shippingCost == null || mixedCaseWithCosts.shippingCost.compareTo(BigDecimal.ZERO) <= 0) {
            // Free shipping reads as "included" for US dollar prices
            fancyPriceView2.setText((mixedCaseWithCosts.currencyCode == null || !Currency.getInstance(Locale.US).getCurrencyCode().equals(mixedCaseWithCosts.currencyCode.getCurrencyCode())) ? R.string.free : R.string.included);
            fancyPriceView2.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.cash_bold));
        } else {
            fancyPriceView2.setPrice(mixedCaseWithCosts.shippingCost, mixedCaseWithCosts.currencyCode);
            fancyPriceView2.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.smoke_light));
        }
        // The tax label reads as estimated or final, depending on isTaxEstimate().
        textView2.setText(mixedCaseWithCosts.isTaxEstimate() ? R.string.shopping_cart_tax_estimated : R.string.shopping_cart_tax);
        // When tax is included, the word "included" is shown in the cash_bold colour. Otherwise a
        // null tax total is shown as zero.
        if (!mixedCaseWithCosts.includesTax) {
            fancyPriceView3.setPrice(mixedCaseWithCosts.taxTotal == null ? BigDecimal.ZERO : mixedCaseWithCosts.taxTotal, mixedCaseWithCosts.currencyCode, true);
            fancyPriceView3.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.smoke_light));
        } else {
            fancyPriceView3.setText(R.string.included);
            fancyPriceView3.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.cash_bold));
        }
        fancyPriceView4.setPrice(mixedCaseWithCosts.totalPrice, mixedCaseWithCosts.currencyCode);
        // The heading's bottle count comes from the options, not from the number of rows in the
        // adapter.
        textView3.setText(context.getResources().getString(R.string.wine_club_preview_total, Integer.valueOf(options.bottleCount)));
        ((RecyclerView) view.findViewById(R.id.mixed_case_content)).setAdapter(adapter);
    }
}
