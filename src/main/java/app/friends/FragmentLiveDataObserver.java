/*
 * Applies LiveData updates to the quantity picker sheet, with the kind set at construction
 * choosing the update. Kind 0 picks a checkout price from merchant availability, then either
 * selects it and enables add-to-cart or dismisses the sheet when no price is set. Kind 1 loads the
 * bottle volume for a subtotal, refreshes the subtotal, fills the bottle-size wheel from the other
 * sizes and tracks a buy event with wine, rating and retailer details. Any other kind handles a
 * failed load: it fades the progress bar and restores the quantity that kind 1 saved in
 * previousQuantity.
 */
package app.friends;

import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Observer;

import analytics.Analytics;
import android.view.View;
import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment2;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.jsonModels.Subtotal;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import database.DatabaseHelper;
import events.EventOccurrence;
import app.state.LoadState;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import pricing.PriceFormatter;
import app.support.ImageUrlHelper;
import app.support.MainHandlers;
import app.support.MerchantUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class FragmentLiveDataObserver implements Observer {
    /**
     * Selects the branch in onChanged and the type each observed value is cast to: 0 for
     * availability, 1 for a subtotal, and any other value for a LoadState.
     */
    public final int kind;
    public final QuantityPickerBottomSheetDialogFragment2 fragment;

    public FragmentLiveDataObserver(QuantityPickerBottomSheetDialogFragment2 bottomSheetDialogFragment2, int kind) {
        this.kind = kind;
        this.fragment = bottomSheetDialogFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                QuantityPickerBottomSheetDialogFragment2 fragment = this.fragment;
                MerchantCheckoutPricesAndAvailability availability = (MerchantCheckoutPricesAndAvailability) obj;
                findPrice:
                {
                    // A null availability or a null merchant list skips selection. The sheet then
                    // keeps whatever selectedPrice it already had, and it is dismissed only if
                    // that price is null.
                    if (availability != null) {
                        fragment.getClass();
                        if (availability.merchants_with_prices != null) {
                            // Any source other than WE results takes the first usable price in
                            // list order, whatever the merchant's status.
                            if (!"WE results".equals(fragment.sourceName)) {
                                // Take the first price of the first merchant that has any prices.
                                Iterator<MerchantWithCheckoutPrices> iterator = availability.merchants_with_prices.iterator();
                                MerchantWithCheckoutPrices merchantWithPrices;
                                ArrayList<CheckoutPriceBackend> prices;
                                // Merchants with null or empty price lists are passed over. When
                                // none has prices the block is left and selectedPrice stays as it
                                // was.
                                do {
                                    if (!iterator.hasNext()) {
                                        break findPrice;
                                    }
                                    merchantWithPrices = iterator.next();
                                    prices = merchantWithPrices.prices;
                                } while (prices == null || prices.isEmpty());
                                fragment.selectedPrice = merchantWithPrices.prices.get(0);
                                // A merchant id already set on the fragment wins over the one
                                // found here. The found merchant is saved locally in both cases.
                                if (fragment.merchantId == null) {
                                    fragment.merchantId = merchantWithPrices.merchant.getId();
                                }
                                MerchantUtils.save(merchantWithPrices.merchant);
                            } else {
                                Handler handler = MainHandlers.handler;
                                // Start from a price above any real one so the cheapest price wins.
                                CheckoutPriceBackend checkoutPriceBackend = new CheckoutPriceBackend();
                                checkoutPriceBackend.amount = 2.14748365E9f;
                                for (MerchantWithCheckoutPrices merchantWithPrices : availability.merchants_with_prices) {
                                    // In the WE results path, only merchants whose status is 3
                                    // compete for the cheapest price.
                                    if (merchantWithPrices.merchant.getStatus() == 3) {
                                        ArrayList<CheckoutPriceBackend> prices = merchantWithPrices.prices;
                                        if (prices != null && !prices.isEmpty()) {
                                            for (CheckoutPriceBackend price : merchantWithPrices.prices) {
                                                // Strict less-than keeps the first of equal prices.
                                                // For example, amounts 12.5, 9.9, 9.9 end on the
                                                // first 9.9.
                                                if (price.amount < checkoutPriceBackend.amount) {
                                                    checkoutPriceBackend = price;
                                                }
                                            }
                                        }
                                    }
                                }
                                // If no status-3 merchant has prices, the placeholder is not
                                // selected and the tail below decides as for other sources.
                                if (checkoutPriceBackend.amount == 2.14748365E9f) {
                                    break findPrice;
                                }
                                fragment.selectedPrice = checkoutPriceBackend;
                            }
                        }
                    }
                }
                // Both paths end here. With no price the sheet closes; otherwise the price is
                // selected by its id and add-to-cart becomes usable.
                CheckoutPrice selectedPrice = fragment.selectedPrice;
                if (selectedPrice == null) {
                    fragment.dismiss();
                } else {
                    fragment.selectPrice(selectedPrice.id);
                    fragment.binding.addToCart.setEnabled(true);
                }
                return;
            }
            case 1: {
                QuantityPickerBottomSheetDialogFragment2 fragment = this.fragment;
                Subtotal subtotal = (Subtotal) obj;
                fragment.getClass();
                // The subtotal's bottle type is looked up in the local volume table. Without a
                // stored volume the sheet is dismissed, yet the tracking block below still runs.
                Volume volume = DatabaseHelper.getVolumeDao().load(subtotal.bottleTypeId);
                fragment.volume = volume;
                if (volume == null) {
                    Log.w("QuantityPickerBottomSheetDialogFragment", "volume is null");
                    fragment.dismiss();
                } else {
                    fragment.binding.bottleType.setText(volume.getName());
                    // The quantity is read before updateSubtotal runs. If it was non-zero,
                    // whatever updateSubtotal leaves in quantity goes into previousQuantity and
                    // the earlier value is restored. An update for that quantity is then requested
                    // with a fresh request id while the progress bar fades in.
                    int quantity = fragment.quantity;
                    fragment.updateSubtotal(subtotal);
                    if (quantity != 0) {
                        fragment.previousQuantity = Integer.valueOf(fragment.quantity);
                        fragment.quantity = quantity;
                        fragment.quantityPresenter.updateQuantity(subtotal.requestedPriceId, quantity, QuantityPickerBottomSheetDialogFragment2.newRequestId());
                        fragment.binding.progressBar.animate().alpha(1.0f);
                    }
                    // The wheel is set up only when other sizes exist. Index 0 holds the current
                    // volume with the selected price, and the other sizes follow in the order
                    // given.
                    if (!subtotal.otherSizes.isEmpty()) {
                        fragment.binding.volumeGroup.setVisibility(View.VISIBLE);
                        // Kind 1 of BottleTypeClickListener makes the label toggle the wheel's
                        // visibility.
                        fragment.binding.bottleType.setOnClickListener(new BottleTypeClickListener(fragment, 1));
                        String[] volumeNames = new String[subtotal.otherSizes.size() + 1];
                        CheckoutPriceBackend[] sizePrices = new CheckoutPriceBackend[subtotal.otherSizes.size() + 1];
                        volumeNames[0] = fragment.volume.getName();
                        sizePrices[0] = fragment.selectedPrice;
                        int index = 1;
                        for (CheckoutPriceBackend checkoutPriceBackend : subtotal.otherSizes) {
                            Volume sizeVolume = DatabaseHelper.getVolumeDao().load(checkoutPriceBackend.bottle_type_id);
                            // A size whose bottle type is not stored locally is skipped. The
                            // arrays are trimmed to the kept sizes afterwards.
                            if (sizeVolume != null) {
                                volumeNames[index] = sizeVolume.getName();
                                sizePrices[index] = checkoutPriceBackend;
                                index++;
                            }
                        }
                        // Example: three other sizes give arrays of four. If one of those bottle
                        // types is missing locally, index ends at 3 and both arrays shrink to
                        // three entries. The wheel range is then 0 to 2, and names and prices stay
                        // aligned by position.
                        volumeNames = Arrays.copyOf(volumeNames, index);
                        sizePrices = Arrays.copyOf(sizePrices, index);
                        fragment.binding.bottleTypes.setDisplayedValues(volumeNames);
                        fragment.binding.bottleTypes.setMinValue(0);
                        fragment.binding.bottleTypes.setMaxValue(volumeNames.length - 1);
                        fragment.binding.bottleTypes.setOnValueChangedListener(new BottleTypeValueListener(fragment, sizePrices, volumeNames, subtotal));
                        fragment.binding.bottleTypes.setOnClickListener(new FragmentButtonClickListener(fragment, 2));
                    }
                }
                // These fragment values are read after the updates above, so tracking reports the
                // merchant and price as they stand now. A vintage missing from the local database
                // skips tracking entirely.
                long vintageId = fragment.vintageId;
                Long merchantId = fragment.merchantId;
                CheckoutPrice checkoutPrice = fragment.selectedPrice;
                String source = fragment.sourceName;
                Vintage vintage = DatabaseHelper.getVintageDao().load(vintageId);
                if (vintage != null) {
                    String wineName = vintage.getLocal_wine().getName();
                    String wineryName;
                    if (vintage.getLocal_wine().getLocal_winery() != null) {
                        wineryName = vintage.getLocal_wine().getLocal_winery().getName();
                    } else {
                        wineryName = "";
                    }
                    String vintageName = vintage.getName();
                    // Ratings default to zero and names to empty strings when the related local
                    // record is absent, so every key in the event still gets a value.
                    Float ratingsAverage = 0.0f;
                    Integer ratingsCount = 0;
                    if (vintage.getLocal_statistics() != null) {
                        ratingsAverage = vintage.getLocal_statistics().getRatings_average();
                        ratingsCount = vintage.getLocal_statistics().getRatings_count();
                    }
                    PriceAvailability priceAvailability = vintage.getPriceAvailability();
                    String averagePrice;
                    String currencyCode;
                    // The average price is the median amount formatted in the vintage's currency,
                    // and it needs both a currency and a median. Otherwise price and currency are
                    // both empty.
                    if (priceAvailability != null && priceAvailability.getCurrency() != null && priceAvailability.getMedian() != null) {
                        averagePrice = PriceFormatter.formatPrice(priceAvailability.getMedian().getAmount(), java.util.Currency.getInstance(priceAvailability.getCurrency()));
                        currencyCode = priceAvailability.getCurrency();
                    } else {
                        averagePrice = "";
                        currencyCode = "";
                    }
                    String typeId = vintage.getLocal_wine().getType_id() + "";
                    QueryBuilder queryBuilder = DatabaseHelper.getReviewDao().queryBuilder();
                    WhereCondition.PropertyCondition condition = new WhereCondition.PropertyCondition(ReviewDao.Properties.VintageId, "=?", vintage.getId());
                    WhereCondition[] conditions = new WhereCondition[0];
                    queryBuilder.where(condition, conditions);
                    Review review = (Review) androidx.appcompat.app.o_2.g(queryBuilder, " DESC", new Property[]{ReviewDao.Properties.Created_at}, 1);
                    float userRating;
                    // The user rating is taken from the review the query returns for this vintage,
                    // or is zero when it returns none.
                    if (review != null) {
                        userRating = review.getRating();
                    } else {
                        userRating = 0.0f;
                    }
                    String regionName;
                    if (vintage.getLocal_wine().getLocal_region() != null) {
                        regionName = vintage.getLocal_wine().getLocal_region().getName();
                    } else {
                        regionName = "";
                    }
                    String countryName = ImageUrlHelper.countryName(vintage);
                    String wineStyleName = vintage.getLocal_wine().getWineStyle() != null ? vintage.getLocal_wine().getWineStyle().getName() : "";
                    long retailerId = 0L;
                    String retailerName;
                    // A merchant id with no stored merchant throws on getId. That exception is
                    // caught, leaving retailerId at 0 and the name empty.
                    if (merchantId != null) {
                        try {
                            Merchant merchant = DatabaseHelper.getMerchantDao().load(merchantId);
                            retailerId = merchant.getId();
                            retailerName = merchant.getName();
                        } catch (Exception unused) {
                            retailerName = "";
                        }
                    } else {
                        retailerName = "";
                    }
                    double retailerPrice = 0.0d;
                    String retailerCurrency;
                    // If checkoutPrice is null, price and currency both stay at their defaults. If
                    // only the currency is missing, the amount is kept and the currency code is
                    // empty.
                    try {
                        retailerPrice = checkoutPrice.amount;
                        retailerCurrency = checkoutPrice.currency.getCurrencyCode();
                    } catch (Exception e) {
                        Log.e("QuantityPickerBottomSheetDialogFragment", "Exception", e);
                        retailerCurrency = "";
                    }
                    // Keys and values alternate in this array. Merchant id may be null when no
                    // merchant was chosen.
                    Serializable[] serializables = {"wine_name", wineName, "winery_name", wineryName, "vintage_name", vintageName, "avg_rate", ratingsAverage, "avg_price", averagePrice, "currency", currencyCode, "total_rating", ratingsCount, "type", typeId, "user_rate", Float.valueOf(userRating), "region", regionName, "country", countryName, "winestyle", wineStyleName, "retailer_id", Long.valueOf(retailerId), "retailer_name", retailerName, "retailer_price", Double.valueOf(retailerPrice), "retailer_price_currency", retailerCurrency, "Source", source, "Merchant id", merchantId};
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_BUY, serializables);
                    EventBus.getDefault().post(new EventOccurrence("Event occurrences Wine - Button -  Buy"));
                }
                // The plus button is re-enabled after every subtotal, even when the sheet was
                // dismissed above.
                fragment.binding.plus.setEnabled(true);
                return;
            }
            default: {
                QuantityPickerBottomSheetDialogFragment2 fragment = this.fragment;
                LoadState loadState = (LoadState) obj;
                fragment.getClass();
                // Only FAILED is acted on. The quantity falls back to the value saved before the
                // last subtotal-driven update, and stays as it is if none was saved.
                if (LoadState.FAILED.equals(loadState)) {
                    fragment.binding.progressBar.animate().alpha(0.0f);
                    Integer previousQuantity = fragment.previousQuantity;
                    if (previousQuantity != null) {
                        fragment.quantity = previousQuantity.intValue();
                    }
                }
                return;
            }
        }
    }
}
