package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.FilterSelectActivity;

import java.util.Collections;

import app.filters.FilterType;

import soltator.web.app.R;

/**
 * A page of the filter screen for one kind of facet (country, region, style or grape): a row named
 * for the kind opens into the kind's values with their numbers of results
 * ({@code FilterFacetClickListener}); a tapped value is added to the host's search or taken out of
 * it ({@code FacetClickListener}).
 */
public class FilterFacetFragment extends FilterTypeFragment {
    private static final String ARG_FILTER_TYPE = "filter_type";

    public static FilterFacetFragment newInstance(FilterType kind) {
        FilterFacetFragment fragment = new FilterFacetFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FILTER_TYPE, kind);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        filterType = (FilterType) requireArguments().getSerializable(ARG_FILTER_TYPE);
        int title = filterType == FilterType.COUNTRY ? R.string.countries : filterType == FilterType.REGION ? R.string.regions
                : filterType == FilterType.STYLE ? R.string.styles : R.string.grapes;
        facetList = new RecyclerView(requireContext());
        facetList.setLayoutManager(new LinearLayoutManager(requireContext()));
        facetList.setAdapter(new FacetAdapter(Collections.singletonList(
                new FilterSelectActivity.FilterChoice(null, getString(title), filterType)), null, true));
        return facetList;
    }

    @Override
    public void onFacetsChanged() {
        if (facetList != null && facetList.getAdapter() != null) {
            // The kind's values count the wines of the search as edited now, as the merchants page does.
            if (subFacetShown && filterHost != null) {
                ((FacetAdapter) facetList.getAdapter()).facet = filterHost.getFacet(filterType, false);
            }
            facetList.getAdapter().notifyDataSetChanged();
        }
    }
}
