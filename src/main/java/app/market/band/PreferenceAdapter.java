package app.market.band;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.SignalType;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBasicBackend;

import java.util.List;
import app.binders.ActionClickListener;

/**
 * The market band of preference suggestions: one row per suggested preference; a row's flipper
 * shows its button (state 0) or that it was taken (state 1). repository is what the band's taps
 * are tracked with.
 */
public final class PreferenceAdapter extends RecyclerView.Adapter<PreferenceAdapter.PreferenceHolder> {
    public final Context context;
    public final Object repository;
    public final List<PreferenceItem> items;

    public PreferenceAdapter(Context context, Object repository, List<PreferenceItem> items) {
        this.context = context;
        this.repository = repository;
        this.items = items;
    }

    @Override
    public PreferenceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewFlipper flipper = new ViewFlipper(parent.getContext());
        flipper.addView(new TextView(parent.getContext()));
        flipper.addView(new TextView(parent.getContext()));
        return new PreferenceHolder(flipper);
    }

    @Override
    public void onBindViewHolder(PreferenceHolder holder, int position) {
        holder.flipper.setDisplayedChild(items.get(position).state);
        holder.flipper.getChildAt(0).setOnClickListener(new ActionClickListener(9, this, items.get(position), holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A suggested preference, the signal sent when it is taken, and its state (1 once taken). */
    public static final class PreferenceItem {
        public final UserWinePreferenceBasicBackend preference;
        public final SignalType.Name signalType;
        public int state;

        public PreferenceItem(UserWinePreferenceBasicBackend preference, SignalType.Name signalType) {
            this.preference = preference;
            this.signalType = signalType;
        }
    }

    public static final class PreferenceHolder extends RecyclerView.ViewHolder {
        public final ViewFlipper flipper;

        public PreferenceHolder(ViewFlipper flipper) {
            super(flipper);
            this.flipper = flipper;
        }
    }
}
