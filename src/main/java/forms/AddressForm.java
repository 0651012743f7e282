package forms;

import java.util.HashMap;

/**
 * The values typed into an address form, by field key of the country's address format.
 */
public class AddressForm {
    public final HashMap<String, String> values = new HashMap<>();

    /** Told when the form's values change. */
    public interface Listener {
        void onSuccess();
    }
}
