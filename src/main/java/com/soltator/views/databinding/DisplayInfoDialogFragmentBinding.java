/*
 * Holds the views of a dialog layout: a close image, a heading and a detail text under a
 * LinearLayout root. inflate builds the layout and hands its root to bind, which looks the three
 * children up by id; callers then use the public fields.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import soltator.web.app.R;

/**
 * View binding of layout/display_info_dialog_fragment (a heading and a detail with a close
 * button), written as the view binding generator would.
 */
public final class DisplayInfoDialogFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView close;
    public final TextView heading;
    public final TextView detail;

    private DisplayInfoDialogFragmentBinding(LinearLayout rootView, ImageView close, TextView heading, TextView detail) {
        this.rootView = rootView;
        this.close = close;
        this.heading = heading;
        this.detail = detail;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DisplayInfoDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // so bind always gets the LinearLayout. When attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.display_info_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DisplayInfoDialogFragmentBinding bind(View root) {
        // A root that is not a LinearLayout throws ClassCastException, and a child id missing from
        // the layout leaves its field null.
        return new DisplayInfoDialogFragmentBinding((LinearLayout) root, root.findViewById(R.id.close),
                root.findViewById(R.id.heading), root.findViewById(R.id.detail));
    }
}
