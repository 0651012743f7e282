package com.soltator.wine_adventure.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One chapter of a wine adventure, its steps listed in a recycler view; a locked chapter is
 * covered below its first step by the lock overlay.
 */
public class WineAdventureChapterFragment extends Fragment {
    public View container;
    public RecyclerView recyclerView;
    public View lockOverlay;
}
