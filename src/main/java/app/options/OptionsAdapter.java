/*
 * Shows each option's name in a plain TextView row. getItemCount adds the helper's headerCount to
 * the option count, and binding maps each adapter position back to an option index through
 * toDataPosition. Each row's clicks go to a ClickHandler built with code 10, this adapter and the
 * row's holder.
 */
package app.options;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.ClickHandler;
import app.support.PositionHelper;

import com.soltator.restmanager.vivinomodels.OptionBackend;

import java.util.List;

/**
 * The options a screen offers to pick from; a tap returns the option to the screen's caller.
 */
public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {
    public final Activity activity;
    public final List<OptionBackend> options;
    public final PositionHelper positionHelper = new PositionHelper(0);

    public OptionsAdapter(Activity activity, List<OptionBackend> options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public int getItemCount() {
        // With headerCount h and n options the list has h + n rows.
        return positionHelper.headerCount + options.size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(options.get(positionHelper.toDataPosition(position)).name);
        // A fresh listener is set on every bind, so a recycled row drops the one from the option
        // it showed before.
        holder.itemView.setOnClickListener(new ClickHandler(10, this, holder));
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        public OptionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
