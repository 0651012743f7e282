package com.soltator.models;

import soltator.web.app.R;

/**
 * A sort of the explore results: the order_by and order it asks the backend for, and the label
 * shown on the sort button. A menu choice without a sort of its own keeps the given fallback.
 */
public final class ExploreResultsSortData {
    public static final ExploreResultsSortData BEST_PICKS = new ExploreResultsSortData("best_picks", "desc", R.string.best_picks);

    public final String orderBy;
    public final String order;
    private final int sortByText;

    public ExploreResultsSortData(String orderBy, String order, int sortByText) {
        this.orderBy = orderBy;
        this.order = order;
        this.sortByText = sortByText;
    }

    public int getSortByText() {
        return sortByText;
    }

    public static ExploreResultsSortData getExploreResultsSortData(int menuItemId, ExploreResultsSortData fallback) {
        return menuItemId == R.id.action_best_picks ? BEST_PICKS : fallback;
    }

    /** Best picks is the only sort the lists have; key and variant name the list asking. */
    public static ExploreResultsSortData getDefaultSorting(String sortingKey, String sortingVariant) {
        return BEST_PICKS;
    }
}
