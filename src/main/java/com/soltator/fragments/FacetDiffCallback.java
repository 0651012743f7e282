package com.soltator.fragments;

import androidx.recyclerview.widget.DiffUtil;

import com.soltator.restmanager.vivinomodels.Facet;

import java.util.Objects;

/**
 * Diff of two facets' rows: a row is the same value when its id is, and unchanged when its count is
 * too. A null facet has no rows.
 */
public final class FacetDiffCallback extends DiffUtil.Callback {
    public final Facet oldFacet;
    public final Facet newFacet;

    public FacetDiffCallback(Facet oldFacet, Facet newFacet) {
        this.oldFacet = oldFacet;
        this.newFacet = newFacet;
    }

    private static int size(Facet facet) {
        return facet == null || facet.ids == null ? 0 : facet.ids.size();
    }

    @Override
    public int getOldListSize() {
        return size(oldFacet);
    }

    @Override
    public int getNewListSize() {
        return size(newFacet);
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return oldFacet.ids.get(oldPosition).equals(newFacet.ids.get(newPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return Objects.equals(oldFacet.results.get(oldPosition), newFacet.results.get(newPosition));
    }
}
