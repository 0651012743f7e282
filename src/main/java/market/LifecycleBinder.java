package market;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrorel.AdapterHost;

/**
 * A lazily loaded card of a list that follows its screen's resume, pause and destroy.
 */
public abstract class LifecycleBinder<K extends RecyclerView.ViewHolder> extends MarketAdapter<K> {

    protected LifecycleBinder(AdapterHost host) {
        super(host);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
