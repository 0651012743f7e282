package com.soltator.checkout.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.fragments.PickupLocationFragment;
import com.soltator.restmanager.vivinomodels.Location;
import com.soltator.restmanager.vivinomodels.PickupLocations;

import api.CountryCodeHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Picks the pickup point of a relay delivery service, near the location given ("location"), for
 * the merchant ("merchant_id") and service ("carrier_service_system_id") given. The backend's
 * points are listed (PickupLocationFragment); a chosen point returns as "pickup_location".
 */
public class LocationPickerActivity extends BaseActivity {
    /** The service's pickup points, once loaded; none when they could not be loaded. */
    public final MutableLiveData<PickupLocations> pickupLocations = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new PickupLocationFragment()).commit();
        }
        Location location = (Location) getIntent().getSerializableExtra("location");
        CountryCodeHelper.getRestInterface().getPickupLocations(getIntent().getLongExtra("merchant_id", 0L),
                getIntent().getStringExtra("carrier_service_system_id"), location != null ? location.latitude : null,
                location != null ? location.longitude : null).enqueue(new Callback<PickupLocations>() {
            @Override
            public void onResponse(Call<PickupLocations> call, Response<PickupLocations> response) {
                pickupLocations.setValue(response.isSuccessful() && response.body() != null ? response.body() : new PickupLocations());
            }

            @Override
            public void onFailure(Call<PickupLocations> call, Throwable t) {
                pickupLocations.setValue(new PickupLocations());
            }
        });
    }
}
