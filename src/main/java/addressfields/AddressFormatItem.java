package addressfields;

import android.content.Context;
import android.widget.EditText;

import com.soltator.jsonModels.address.AddressFormat;

import address.AddressFormatAdapter;

/**
 * A suggested address (street, city, zip) in the address form's suggestion list; selected marks
 * the one picked.
 */
public final class AddressFormatItem {
    public final String street;
    public final String city;
    public final String zip;
    public boolean selected;

    public AddressFormatItem(String street, String city, String zip) {
        this.street = street;
        this.city = city;
        this.zip = zip;
    }

    /**
     * Fills the form's street, city and zip inputs with this address, each only when the country's
     * format asks for that field, then tells the listener.
     */
    public void applyFormat(Context context, EditText streetInput, EditText cityInput, EditText zipInput,
                            AddressFormat addressFormat, AddressFormatAdapter.Listener listener) {
        if (addressFormat.fields != null) {
            if (addressFormat.fields.containsKey("street")) {
                streetInput.setText(street);
            }
            if (addressFormat.fields.containsKey("city")) {
                cityInput.setText(city);
            }
            if (addressFormat.fields.containsKey("zip")) {
                zipInput.setText(zip);
            }
        }
        if (listener != null) {
            listener.onAddressApplied(this);
        }
    }
}
