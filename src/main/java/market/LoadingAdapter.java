/*
 * Market row that displays a loading layout. Binding that row reports success to the callback
 * stored at construction, while loadData reports an error to whatever callback it is given.
 */
package market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.market.StableIdAdapter;

import com.soltator.marketsection.LoadingCallback;
import com.soltator.marketsection.R;

import loading.LoadCallback;

import java.io.IOException;

public final class LoadingAdapter extends MarketAdapter {
    public LoadCallback callback;

    public LoadingAdapter(StableIdAdapter adapter, LoadingCallback callback) {
        super(adapter);
        this.callback = callback;
    }

    @Override
    public final synchronized void loadData(LoadCallback callback) throws IOException {
        callback.onError();
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.market_loading, parent, false);

        return new LoadingHolder(view);
    }

    /**
     * Each bind of the loading row signals success to the stored callback, so a callback may be
     * notified once per bind.
     */
    @Override public final void onBind(RecyclerView.ViewHolder holder, int position) {
        callback.onSuccess();
    }

    public static final class LoadingHolder extends RecyclerView.ViewHolder {

        public LoadingHolder(View v) {
            super(v);
        }
    }
}
