package com.soltator.wine_adventure.fragments;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import adventure.ChapterController;

/**
 * One chapter of a wine adventure, its steps listed in a recycler view.
 */
public class WineAdventureChapterFragment extends Fragment {
    public RecyclerView recyclerView;
    /** Drives recyclerView's steps. */
    public ChapterController controller;
}
