package com.soltator.wine_adventure.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.vivinomodels.Adventure;

import adventure.ChapterController;

/**
 * One chapter of a wine adventure, its steps listed in a recycler view; a locked chapter is
 * covered below its first step by the lock overlay.
 */
public class WineAdventureChapterFragment extends Fragment {
    public View container;
    public RecyclerView recyclerView;
    public View lockOverlay;
    /** Drives recyclerView's steps. */
    public ChapterController controller;
    /** The chapter shown; a locked one gets the overlay. */
    public Chapter chapter;
    /** The adventure the chapter belongs to. */
    public Adventure adventure;
}
