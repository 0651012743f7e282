/*
 * Lists wine flavour groups in a RecyclerView, taking the groups from the fragment arguments and
 * reporting clicks through listener. The list is decorated with FlavourDividerDecoration, which
 * draws a divider under a row only when the next row has the same view type, so no divider
 * separates rows of different types.
 */
package com.soltator.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;
import com.soltator.views.databinding.FragmentFlavourBinding;

import java.util.HashMap;

import app.dalrorel.DecimalReviewListener;

import androidx.core.content.ContextCompat;

import decoration.DividerDecoration;

/**
 * Wine flavours
 */
public class FlavourFragment extends Fragment {

    /**
     * Read once in onCreateView and passed to the adapter, so it has to be set before the view is
     * created.
     */
    public DecimalReviewListener.FlavorClickListener listener;

    public FlavourFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {

        final FragmentFlavourBinding binding = FragmentFlavourBinding.inflate(inflater, container, false);

        // The arguments must hold a serializable map under FLAVOUR_GROUPS; with no arguments
        // getArguments returns null and this line throws.
        final HashMap flavours = (HashMap) getArguments().getSerializable("FLAVOUR_GROUPS");
        final DecimalReviewListener
                flavourListAdapter = new DecimalReviewListener(flavours, listener);

        final FlavourDividerDecoration dividerDecoration = new FlavourDividerDecoration(getContext());
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.glass_divider));

        binding.flavourRecyclerView.addItemDecoration(dividerDecoration);
        binding.flavourRecyclerView.setAdapter(flavourListAdapter);
        binding.flavourRecyclerView.setItemAnimator(null);
        return binding.getRoot();
    }

    /**
     * Draws dividers only between adjacent items of the same view type.
     */
    public static final class FlavourDividerDecoration extends DividerDecoration {

        public FlavourDividerDecoration(final Context context) {
            super(context);
        }

        @Override
        public final void drawVertical(final Canvas canvas, final RecyclerView parent) {
            // The save and restore pair undoes the padding clip once drawing is done.
            canvas.save();

            final int left;
            final int right;
            // With clipToPadding the dividers span only the padded content area and are clipped to
            // it; otherwise they run the full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                canvas.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            final int childCount = parent.getChildCount();
            // Stops one short of the last child, so the last row never gets a divider; with three
            // rows of types A, A, B only the first row gets one.
            for (int i = 0; i < childCount - 1; i++) {
                final View currentView = parent.getChildAt(i);
                if (parent.getChildViewHolder(currentView).getItemViewType() != parent.getChildViewHolder(parent.getChildAt(i + 1)).getItemViewType()) continue;

                parent.getDecoratedBoundsWithMargins(currentView, bounds);

                // The divider sits on the bottom edge of the row's decorated bounds and follows
                // translationY, so it moves with an animated row.
                final int bottom = bounds.bottom + Math.round(currentView.getTranslationY());
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            canvas.restore();
        }
    }
}
