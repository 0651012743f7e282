package sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;
import soltator.web.app.R;

/**
 * A row telling that the user's Plus membership ships the cart for free; shown only while the
 * membership applies to the cart.
 */
public final class PlusSection extends ItemBinder {
    public boolean enabled;

    public PlusSection(AdapterHost host) {
        super(host);
    }

    @Override
    public int getItemCount() {
        return enabled ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plus_section_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
