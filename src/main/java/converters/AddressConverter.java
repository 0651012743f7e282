package converters;

import com.google.gson.Gson;
import com.soltator.databasemanager.othermodels.Address;

/**
 * Converter for Address.
 */
public final class AddressConverter {
    
    /**
     * Address => JSON.
     *
     * @param value Address to convert.
     */
    public static String toJson(Address value) {
        // Gson writes a null Address as the text "null", not as a null value.
        return new Gson().toJson(value);
    }
    
    /**
     * JSON => Address.
     *
     * @param json JSON string to parse.
     */
    public static Address fromJson(String json) {
        // A null stored value gives a null Address without parsing.
        if (json != null) {
            return new Gson().fromJson(json, Address.class);
        } else {
            return null;
        }
    }
}
