package feeditems;

import tasks.TaskCallback;

/** An item of a feed whose content is loaded on demand; the callback runs once it is loaded. */
public interface FeedItem {
    void load(TaskCallback callback);
}
