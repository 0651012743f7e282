package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.activities.BaseVintageActivity;
import com.soltator.databasemanager.othermodels.StructureDimension;

import java.util.ArrayList;
import java.util.List;

import app.binders.TasteCharacteristicsBinder;
import app.callbacks4.MultiClickListener;
import soltator.web.app.R;

/**
 * A bottom sheet where the user gives their own structure values (intensity, tannin, sweetness,
 * acidity, fizziness) for a vintage; the listener is the vintage screen that shows them. One bar
 * per scale the page shows (1 to 5, as the taste card draws them), and a button that submits them.
 */
public class TasteCharacteristicsStructureFeedbackFragment extends BottomSheetDialogFragment {
    public long vintageId;
    /** The user's vintage row, null until one is made for the feedback. */
    public Long localUserVintageId;
    public boolean isEditing;
    public Object listener;
    /** The bars of the scales, with the scale each sets. */
    public final List<Pair<StructureDimension, SeekBar>> bars = new ArrayList<>();

    /** One structure value the user set. */
    public static class StructureItem {
        public final StructureDimension type;
        public final Float value;

        public StructureItem(StructureDimension type, Float value) {
            this.type = type;
            this.value = value;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseVintageActivity activity = ((BaseVintageActivity.VintageListener) listener).activity;
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (Object each : TasteCharacteristicsBinder.structureDimensions(activity.tasteHost.state.taste.structure)) {
            Pair<StructureDimension, Float> scale = (Pair<StructureDimension, Float>) each;
            TextView label = new TextView(requireContext());
            label.setText(getString(scale.first.getStringResourceId1()) + " - " + getString(scale.first.getStringResourceId2()));
            SeekBar bar = new SeekBar(requireContext());
            bar.setMax(400);
            bar.setProgress((int) (scale.second * 100f - 100f));
            bars.add(new Pair<>(scale.first, bar));
            layout.addView(label);
            layout.addView(bar);
        }
        Button submit = new Button(requireContext());
        submit.setId(R.id.done);
        submit.setText(R.string.done);
        submit.setOnClickListener(view -> {
            List<StructureItem> items = new ArrayList<>();
            for (Pair<StructureDimension, SeekBar> bar : bars) {
                items.add(new StructureItem(bar.first, (bar.second.getProgress() + 100) / 100f));
            }
            new MultiClickListener(4, this, items, activity.vintage).onClick(view);
        });
        layout.addView(submit);
        return layout;
    }
}
