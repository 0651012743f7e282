/*
 * Supplies a single row with a label and a toggle switch. onCreateViewHolder fills in the label,
 * sets the switch from the checked field and attaches a CheckedChangeListener built from this
 * adapter. onBindViewHolder leaves the row unchanged, so the switch shows checked as it stood when
 * the row was created.
 */
package app.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

import app.callbacks4.CheckedChangeListener;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

public final class BinderSwitchAdapter extends ItemBinder {
    public final String label;
    /**
     * Starting state of the switch. It is public and mutable, and it is read when a row is
     * created.
     */
    public boolean checked;
    public final SwitchListener listener;

    public BinderSwitchAdapter(AdapterHost host, String label, boolean checked, com.facebook.appevents.ml.a_2 listener) {
        super(host);
        this.label = label;
        this.checked = checked;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder input, int position) {
        SwitchViewHolder holder0 = (SwitchViewHolder) input;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        SwitchViewHolder holder = new SwitchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.binder_switch, parent, false));
        holder.label.setText(label);
        holder.toggle.setChecked(checked);
        // Attached after setChecked, so setting the initial state above does not reach this
        // listener.
        holder.toggle.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        return holder;
    }

    @Override
    public final int getItemCount() {
        // One row per adapter.
        return 1;
    }

    public interface SwitchListener {
    }

    public static final class SwitchViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final SwitchCompat toggle;

        public SwitchViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(android.R.id.text1);
            // Found by an app-specific id, unlike the label, which uses android.R.id.text1.
            toggle = itemView.findViewById(R.id.binder_switch);
        }
    }
}
