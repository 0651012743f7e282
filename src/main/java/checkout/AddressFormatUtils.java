package checkout;

import android.text.TextUtils;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Field;

import java.util.Map;

/**
 * Checks of addresses against a country's address format.
 */
public final class AddressFormatUtils {

    private AddressFormatUtils() {
    }

    /**
     * Whether the format's prefilled shipping address fills every field the format requires, so
     * the whole address can be sent with the cart.
     */
    public static boolean hasFullShippingAddress(AddressFormat addressFormat) {
        if (addressFormat == null || addressFormat.fields == null || addressFormat.prefill == null
                || addressFormat.prefill.getShipping() == null || addressFormat.prefill.getShipping().address == null) {
            return false;
        }
        Map<String, String> address = addressFormat.prefill.getShipping().address;
        for (Map.Entry<String, Field> field : addressFormat.fields.entrySet()) {
            if (field.getValue() != null && field.getValue().required && TextUtils.isEmpty(address.get(field.getKey()))) {
                return false;
            }
        }
        return true;
    }
}
