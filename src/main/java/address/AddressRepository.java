package address;

import com.soltator.jsonModels.address.AddressFormat;

import java.util.HashMap;

/** The delivery address of a checkout: the shipping address prefilled in its address format. */
public final class AddressRepository {
    public final AddressFormat addressFormat;

    public AddressRepository(AddressFormat addressFormat) {
        this.addressFormat = addressFormat;
    }

    /** The shipping address, or null while the format has none prefilled. */
    public HashMap<String, String> getSelectedAddress() {
        if (addressFormat == null || addressFormat.prefill == null || addressFormat.prefill.getShipping() == null) {
            return null;
        }
        return addressFormat.prefill.getShipping().address;
    }
}
