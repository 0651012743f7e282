package explore;

import java.util.ArrayList;
import java.util.List;

import adapters.ExploreListener;

/**
 * The explore screen's filter list: its items, and the screen it reports a searched text to.
 */
public final class FilterAdapter {
    public final ExploreListener listener;
    public final List<Object> items = new ArrayList<>();

    public FilterAdapter(ExploreListener listener) {
        this.listener = listener;
    }
}
