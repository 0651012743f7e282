/*
 * Inflates layout/override_tweaks with no parent and returns its root together with the tab bar
 * and tweak list, looked up by id. The caller attaches getRoot() itself.
 */
package x30;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import soltator.web.app.R;

/**
 * View binding of layout/override_tweaks (the tweak override screen): its group/all tabs and the
 * list of tweaks.
 */
public final class OverrideTweaksBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;

    private OverrideTweaksBinding(LinearLayout rootView, TabLayout tabLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OverrideTweaksBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.override_tweaks, null, false);
        // The cast assumes the layout's root is a LinearLayout. findViewById gives null for an id
        // the layout lacks, and the binding keeps that null.
        return new OverrideTweaksBinding((LinearLayout) root, root.findViewById(R.id.tab_layout),
                root.findViewById(R.id.recycler_view));
    }
}
