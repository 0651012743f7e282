package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import soltator.web.app.R;

/**
 * View binding of layout/fragment_review_actions (the review screen's place, price and sharing
 * rows), written as the view binding generator would.
 */
public final class FragmentReviewActionsBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final RecyclerView reviewActions;

    private FragmentReviewActionsBinding(RecyclerView rootView, RecyclerView reviewActions) {
        this.rootView = rootView;
        this.reviewActions = reviewActions;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentReviewActionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_review_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentReviewActionsBinding bind(View root) {
        return new FragmentReviewActionsBinding((RecyclerView) root, (RecyclerView) root);
    }
}
