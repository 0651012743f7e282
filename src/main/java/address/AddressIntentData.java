package address;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The delivery address a checkout goes on with, passed between its screens: the saved address it
 * is (when one was picked), its fields by key, and the delivery instructions.
 */
public class AddressIntentData implements Serializable {
    /** The id of the saved address, empty when the address was typed in. */
    public String addressId;

    /** The address fields by key, as the address form keeps them. */
    public HashMap<String, String> address;

    /** The same fields with the contact ones (e-mail, phone) added. */
    public HashMap<String, String> fullAddress;

    public String deliveryInstructions;
}
