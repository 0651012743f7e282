package converters;

import com.soltator.databasemanager.othermodels.CheckoutPrice;

/**
 * Converter for Checkout prices.
 */
public final class CheckoutPriceConverter extends JsonConverter<CheckoutPrice> {
}
