/*
 * Supplies a single header row for a binder list, showing a fixed title. The title is written into
 * the row when the holder is created, and onBindViewHolder leaves the row untouched, so the shown
 * text always comes from the constructor argument.
 */
package app.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

public final class BinderSectionAdapter extends ItemBinder {
    public final String title;

    public BinderSectionAdapter(AdapterHost host, String title) {
        super(host);
        this.title = title;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder input, int position) {
        SectionViewHolder holder0 = (SectionViewHolder) input;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        SectionViewHolder holder = new SectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.binder_section, parent, false));
        // The title field is final, so setting it once at creation keeps the row current.
        holder.title.setText(title);
        return holder;
    }

    @Override
    public final int getItemCount() {
        // Exactly one row, the header.
        return 1;
    }

    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public SectionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
