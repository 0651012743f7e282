/*
 * Binds the country or state picker layout: a toolbar image button, a search view and a list under
 * a LinearLayout root. There is no bind method. inflate creates the layout without a parent, and
 * the constructor looks the three children up by id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import soltator.web.app.R;

/**
 * View binding of layout/select_country_state_with_search_dialog_fragment (the searchable country
 * and state picker), written as the view binding generator would.
 */
public final class SelectCountryStateWithSearchDialogFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivToolbarButton;
    public final SearchView search;
    public final RecyclerView rvCountriesOrStates;

    private SelectCountryStateWithSearchDialogFragmentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup gives null when its id is missing from the inflated layout, which leaves
        // that field null.
        ivToolbarButton = rootView.findViewById(R.id.iv_toolbar_button);
        search = rootView.findViewById(R.id.search);
        rvCountriesOrStates = rootView.findViewById(R.id.rv_countries_or_states);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelectCountryStateWithSearchDialogFragmentBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_width and layout_height from the XML are not
        // turned into layout parameters. The caller must add the root where it is shown.
        return new SelectCountryStateWithSearchDialogFragmentBinding(
                (LinearLayout) inflater.inflate(R.layout.select_country_state_with_search_dialog_fragment, null, false));
    }
}
