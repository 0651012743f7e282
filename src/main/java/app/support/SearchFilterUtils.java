package app.support;

import android.content.Context;

import androidx.preference.PreferenceManager;

import app.filters.FilterType;

/**
 * The filter page the explore search opens with, kept in the preferences
 * ("explore_filter_type"; none when absent).
 */
public final class SearchFilterUtils {

    private SearchFilterUtils() {
    }

    /** Makes filterType the filter page to open; null clears it. */
    public static void applyFilterType(FilterType filterType, Context context) {
        if (filterType == null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove("explore_filter_type").apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("explore_filter_type", filterType.name()).apply();
        }
    }
}
