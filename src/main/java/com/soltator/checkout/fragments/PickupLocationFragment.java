/*
 * Shows the pickup locations of the hosting LocationPickerActivity as a vertical list of text
 * rows, rebuilt from its pickupLocations live data each time that data changes. The host must be a
 * LocationPickerActivity, or the cast fails when the view is made.
 */
package com.soltator.checkout.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltator.checkout.activities.LocationPickerActivity;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import app.ui.DispatchingClickListener;
import soltator.web.app.R;

/**
 * The list of pickup locations to choose from; picking one returns it to the calling screen.
 */
public class PickupLocationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        ((LocationPickerActivity) requireActivity()).pickupLocations.observe(getViewLifecycleOwner(), locations -> {
            // The observer runs again on each change, so old rows are cleared first; without this
            // each update would add a second copy of the list.
            list.removeAllViews();
            // A null or empty list gives one message row and no clickable rows.
            if (locations.pickupLocations == null || locations.pickupLocations.isEmpty()) {
                TextView none = new TextView(list.getContext());
                none.setText(R.string.no_pickup_points);
                list.addView(none);
                return;
            }
            for (PickupLocation location : locations.pickupLocations) {
                TextView row = new TextView(list.getContext());
                row.setText(location.name);
                row.setOnClickListener(new DispatchingClickListener(11, this, location));
                list.addView(row);
            }
        });
        return list;
    }
}
