package com.soltator.checkout.activities;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.address.AddressProvider;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.HashMap;
import java.util.Locale;

import app.address.AddressFinderViewModel;
import app.checkout.AddressFinderListener;
import checkout.AddressLocator;

import soltator.web.app.R;

/**
 * Finds a delivery address by searching for it, or at the user's location (once the location
 * permission, request 123, is given), or leaves it to be entered by hand. The search field is
 * emptied once the address provider's logo has loaded.
 */
public class AddressFinderActivity extends BaseActivity {
    /** The order summary opens the finder under this code (guessed: a code the checkout leaves free). */
    public static final int REQUEST_CODE = 1005;

    public Binding binding;

    /** The service that finds the addresses, or null until it is known. */
    public AddressProvider addressProvider;

    /** The cart the address is for, or null; a found address in another country is checked against its merchant. */
    public CartBackend cart;
    public AddressFinderViewModel viewModel;
    /** Finds the address at the user's location. */
    public final AddressLocator addressLocator = new AddressLocator(new AddressFinderListener(this));

    /**
     * The views of the screen.
     */
    public static final class Binding {
        public final EditText searchField;
        public final ImageView serviceLogo;
        /** The line that says how the search went. */
        public final View statusView;

        Binding(EditText searchField, ImageView serviceLogo) {
            this.searchField = searchField;
            this.serviceLogo = serviceLogo;
            this.statusView = searchField.getRootView().findViewById(R.id.status_view);
        }
    }

    /** Shows or hides the progress indicator while an address is being looked up. */
    public void showProgress(boolean show) {
        findViewById(R.id.progress).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Leaves the finder for the address form: the caller gets "manual_entry" with the address found
     * (null to type it all) and whether it came from the user's location.
     */
    public void showManualEntry(HashMap<String, String> address, boolean fromLocation) {
        Intent result = new Intent();
        result.putExtra("manual_entry", true);
        result.putExtra("address", address);
        result.putExtra("from_location", fromLocation);
        setResult(RESULT_OK, result);
        finish();
    }

    /** Tells the user why no address can be found: an icon, a title and a subtitle. */
    public void showError(int iconRes, int titleRes, int subtitleRes) {
        new AlertDialog.Builder(this).setIcon(iconRes).setTitle(titleRes).setMessage(subtitleRes)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Takes a found address to the address form, by field (street, city, zip, state, country). */
    public static void onAddressSelected(AddressFinderActivity activity, Address place) {
        HashMap<String, String> address = new HashMap<>();
        address.put("street", place.getAddressLine(0));
        address.put("city", place.getLocality());
        address.put("zip", place.getPostalCode());
        address.put("state", place.getAdminArea());
        address.put("country", place.getCountryCode() == null ? null : place.getCountryCode().toLowerCase(Locale.ROOT));
        activity.showManualEntry(address, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_finder);
        binding = new Binding(findViewById(R.id.search_field), findViewById(R.id.service_logo));
        viewModel = new ViewModelProvider(this).get(AddressFinderViewModel.class);
        cart = app.support.AddressFormatRegistry.getCart(getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0L));
        findViewById(R.id.use_my_location).setOnClickListener(new app.binders.ClickDispatcher(this, 3));
        findViewById(R.id.enter_manually).setOnClickListener(new app.checkout.ViewClickListener(this, 0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            addressLocator.locateAddress();
        }
    }
}
