package com.soltator.usercorrections.fragments;

import androidx.fragment.app.Fragment;

import app.search.SearchResultsListener;

/**
 * The vintages found for a correction search; its listener is told when the search loads.
 */
public class SearchVintageResultsFragment extends Fragment {
    public SearchResultsListener listener;
}
