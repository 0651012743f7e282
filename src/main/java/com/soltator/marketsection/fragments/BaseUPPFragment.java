package com.soltator.marketsection.fragments;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import adapters.UppAdapter;

/**
 * A page of the taste profile: its items, and the list that shows those that pass the page's filter.
 */
public class BaseUPPFragment extends Fragment {
    public final ArrayList items = new ArrayList();
    public UppAdapter adapter;

    /** The items this page shows; a page that shows all of them keeps them all. */
    public ArrayList filterItems(ArrayList items) {
        return new ArrayList(items);
    }

    /** Called once the list shows the new items; a page that shows more than the list overrides it. */
    public void onItemsUpdated() {
    }
}
