/*
 * Last card of the market list, offering a show-me button that opens wine search. Loading finishes
 * immediately with success, so the card is always ready. The button uses BandClickListener type 0,
 * which posts the search event and tracks this adapter's band position.
 */
package market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrorel.AdapterHost;

import com.soltator.marketsection.R;

import loading.LoadCallback;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;

import java.io.IOException;

public final class MarketLastCardAdapter extends MarketAdapter {
    public static final class LastCardHolder extends RecyclerView.ViewHolder {

        public View showMeView;

        public LastCardHolder(View itemView) {
            super(itemView);
            this.showMeView = itemView.findViewById(R.id.show_me);
        }
    }

    public MarketLastCardAdapter(AdapterHost host) {
        super(host);
        // The inherited lastCardAdapter flag is set for every instance.
        this.lastCardAdapter = true;
    }

    @Override
    public final synchronized void loadData(LoadCallback callback) throws IOException {
        // The callback is stored before success is reported, so the adapter keeps it for later
        // use.
        setCallback(callback);
        callback.onSuccess();
    }

    @Override
    public final void onBind(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound per position; the layout is static and its listener is attached at
        // creation.
        LastCardHolder bandHolder = (LastCardHolder) holder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LastCardHolder holder = new LastCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_last_card, parent, false));
        // Type 0 makes BandClickListener cast this adapter back to MarketLastCardAdapter, so the
        // pairing must stay in step.
        holder.showMeView.setOnClickListener(new BandClickListener(this, 0));

        // The band-shown event fires each time a holder is created, not each time the card is
        // bound.
        Analytics.getInstance().track(AnalyticsEvent.MARKET_SHOW_BAND,
                "Band type", "WE search",
                "Position of the band", getTrackingType());

        return holder;
    }
}
