/*
 * Binds a layout whose root is itself the flavour RecyclerView, so rootView and
 * flavourRecyclerView refer to the same object. inflate creates the layout and passes its root to
 * bind.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import soltator.web.app.R;

/**
 * View binding of layout/fragment_flavour (the review screen's flavour list), written as the view
 * binding generator would.
 */
public final class FragmentFlavourBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final RecyclerView flavourRecyclerView;

    private FragmentFlavourBinding(RecyclerView rootView, RecyclerView flavourRecyclerView) {
        this.rootView = rootView;
        this.flavourRecyclerView = flavourRecyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentFlavourBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's root and not the parent. The root
        // is then added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_flavour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFlavourBinding bind(View root) {
        // Both fields get the same root. A root that is not a RecyclerView throws
        // ClassCastException.
        return new FragmentFlavourBinding((RecyclerView) root, (RecyclerView) root);
    }
}
