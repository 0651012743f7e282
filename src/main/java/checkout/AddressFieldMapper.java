package checkout;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;
import com.soltator.jsonModels.address.Field;

import java.util.Map;

/**
 * Finds which field of a country's address form holds a given part of an address.
 */
public final class AddressFieldMapper {

    private AddressFieldMapper() {
    }

    /** The key of the format's field that holds this part, null when the format has none. */
    public static String keyFor(AddressFormat addressFormat, AddressMappingField mappingField) {
        if (addressFormat == null || addressFormat.fields == null) {
            return null;
        }
        for (Map.Entry<String, Field> entry : addressFormat.fields.entrySet()) {
            if (entry.getValue() != null && entry.getValue().mapping == mappingField) {
                return entry.getKey();
            }
        }
        return null;
    }
}
