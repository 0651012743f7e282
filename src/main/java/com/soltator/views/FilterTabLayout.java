package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import filters.FilterItem;

/** A row of filter tabs; a tapped tab is handed to the screen's helper. */
public class FilterTabLayout extends TabLayout {

    /** The screen that acts on a tapped filter. */
    public interface IHelper {
        void onFilterClicked(FilterItem item, View view);
    }

    public FilterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onTabClicked(FilterTabLayout layout, FilterItem item, IHelper helper, View view) {
        helper.onFilterClicked(item, view);
    }
}
