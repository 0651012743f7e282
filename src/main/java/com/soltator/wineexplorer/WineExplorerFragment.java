package com.soltator.wineexplorer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.soltator.fragments.TopListsFragment;

import explorer.ExplorerSearchBinder;
import market.MultiClickListener;

import soltator.web.app.R;

/**
 * The main screen's explore tab: its search field opens the wine search; under it, all top lists
 * ({@link TopListsFragment}).
 */
public class WineExplorerFragment extends Fragment {
    /** The click listener's code that falls to its explorer search branch. */
    public static final int EXPLORER_SEARCH_ACTION = 15;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wine_explorer, container, false);
        view.findViewById(R.id.explorer_search).setOnClickListener(new MultiClickListener(new ExplorerSearchBinder(requireActivity()), EXPLORER_SEARCH_ACTION));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.top_lists_container, new TopListsFragment()).commit();
        }
    }
}
