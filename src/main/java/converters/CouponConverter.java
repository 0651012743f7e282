package converters;

import com.soltator.databasemanager.othermodels.Coupon;

/**
 * Coupon converter.
 */
public final class CouponConverter extends JsonConverter<Coupon> {
}
