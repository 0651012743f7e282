package feed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a feed's items as they are loaded.
 */
public final class FeedPresenter {
    public final List<Object> items = new ArrayList<>();

    /** The loaded items replace the presenter's. */
    public static void onItemsLoaded(FeedPresenter presenter, List<?> loaded) {
        presenter.items.clear();
        presenter.items.addAll(loaded);
    }
}
