/*
 * Decides once per load whether the mixed cases banner appears, then binds a card with a fixed
 * message. loadItems reports success only when the remote "mixed_cases_shop_position" value is
 * above zero, and any other value reports an error. The item it hands over is an empty
 * placeholder, since onBind reads no item data and only sets the message string.
 */
package app.market.band;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import app.dalrorel.WineListAdapter;
import loader.ResultCallback;
import market.BaseBandAdapter;
import app.suggestions.SuggestionType;
import app.support.AppConfig;

/**
 * Mixed cases banner shown in the market feed when the remote "mixed_cases_shop_position" places it.
 */
public final class MixedCasesBand extends BaseBandAdapter {

    public final Activity activity;

    /**
     * True after the first call to loadItems, whether that load succeeded or failed.
     */
    public boolean loaded;

    public MixedCasesBand(WineListAdapter wineListAdapter, Activity activity) {
        super(wineListAdapter);
        this.activity = activity;
    }

    @NonNull
    @Override
    public final SuggestionType getTrackingType() {
        return SuggestionType.MIXED_CASES_BANNER;
    }

    @Override
    public final void loadItems(@NonNull ResultCallback resultCallback) {
        // Set before the check, so loaded is true even when onError follows.
        loaded = true;
        // Zero or a negative position means the banner is off for this user.
        if (AppConfig.getInstance().getLong("mixed_cases_shop_position") > 0) {
            // The placeholder object only counts as the band's one item, and onBind never reads
            // it.
            resultCallback.onLoaded(new Object());
        } else {
            resultCallback.onError();
        }
    }

    @Override
    public final void onBind(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MixedCasesViewHolder) holder).messageText.setText(R.string.mixed_cases_banner_message);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new MixedCasesViewHolder(inflateCard(parent, R.layout.binder_mixed_cases_banner));
    }

    @NonNull
    @Override
    public final String getBandType() {
        return "Mixed cases";
    }

    public static final class MixedCasesViewHolder extends RecyclerView.ViewHolder {

        public TextView messageText;

        public MixedCasesViewHolder(View v) {
            super(v);
            // itemView is the same view as v, set by the superclass constructor.
            messageText = itemView.findViewById(R.id.message);
        }
    }
}
