package com.stripe.android.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.fragments.FilterSpecialFragment;

import app.binder.BinderElementAdapter;
import dalrorel.BinderElement;

/**
 * Click listener of list rows; the kind says which row it serves and what the two values are.
 * Kind 8: a row of an element list (values: the BinderElementAdapter and the row's holder).
 * Kind 20: a WSA year chip (values: the year adapter and the chip's holder).
 */
public final class g_2 implements View.OnClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    public g_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public void onClick(View view) {
        switch (a) {
            case 8: {
                // A click selects or unselects the row's element, while the list is enabled.
                BinderElementAdapter adapter = (BinderElementAdapter) b;
                int position = ((RecyclerView.ViewHolder) c).getBindingAdapterPosition();
                if (!adapter.enabled || position == RecyclerView.NO_POSITION) {
                    return;
                }
                BinderElement element = adapter.displayItems.get(position);
                element.selected = !element.selected;
                adapter.refresh();
                return;
            }
            case 20: {
                FilterSpecialFragment.YearAdapter adapter = (FilterSpecialFragment.YearAdapter) b;
                int position = ((FilterSpecialFragment.YearViewHolder) c).getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Position 0 is the "all winners" chip, which clears the year.
                adapter.setSelectedYear(position == 0 ? null : adapter.years.get(position - 1));
                return;
            }
            default:
                return;
        }
    }
}
