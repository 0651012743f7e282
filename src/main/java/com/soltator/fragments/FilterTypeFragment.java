package com.soltator.fragments;

import android.content.Context;

import androidx.annotation.NonNull;

import com.soltator.activities.FilterSelectActivity;

import app.filters.FilterType;

/**
 * A page of the filter screen that edits one kind of filter on the host's explore search.
 */
public abstract class FilterTypeFragment extends BaseFragment {
    /** The filter screen holding the search, set while attached to it. */
    public FilterSelectActivity filterHost;
    /** The kind of filter this page edits. */
    public FilterType filterType;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FilterSelectActivity) {
            filterHost = (FilterSelectActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        filterHost = null;
    }

    /** Called when the host's facets changed, so the page shows their new values. */
    public void onFacetsChanged() {
    }

    /** Called when the host's search changed, so the page shows its new values. */
    public void onSearchChanged() {
    }
}
