package adventure;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drives the list of a wine adventure chapter's steps.
 */
public final class ChapterController {

    public final Timeline chapterTimeline;

    public ChapterController(RecyclerView list) {
        this.chapterTimeline = new Timeline(list);
    }

    /** The chapter's steps as the list shows them. */
    public static final class Timeline {
        private final RecyclerView list;

        Timeline(RecyclerView list) {
            this.list = list;
        }

        /** Shows the chapter's steps anew from the first one, as after the chapter has loaded. */
        public void reset() {
            if (list.getAdapter() != null) {
                list.getAdapter().notifyDataSetChanged();
            }
            list.scrollToPosition(0);
        }
    }
}
