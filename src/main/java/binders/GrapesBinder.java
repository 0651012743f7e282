/*
 * Shows a title and a list of grape names in one text view.
 */
package binders;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Grape;

import java.util.ArrayList;
import java.util.List;

/**
 * Page section listing grapes, under its title.
 */
public final class GrapesBinder {
    public final TextView view;
    public Activity activity;
    public int titleResId;
    public List<Grape> grapes;

    public GrapesBinder(TextView view) {
        this.view = view;
    }

    /**
     * activity, titleResId and grapes must be set first. Merlot and Syrah give the title, a line
     * break and "Merlot, Syrah". An empty list still shows the title above an empty line.
     */
    public void update() {
        List<String> names = new ArrayList<>();
        for (Grape grape : grapes) {
            names.add(grape.getName());
        }
        view.setText(activity.getString(titleResId) + "\n" + TextUtils.join(", ", names));
        view.setVisibility(View.VISIBLE);
    }
}
