package market;

import androidx.recyclerview.widget.RecyclerView;

/** A list that is reset after a reload and scrolled back to its top. */
public class ListController {
    public RecyclerView list;
    /** Set while the list waits to be shown from its first row again. */
    public boolean resetPending;

    public void scrollTo(int position) {
        if (list != null) {
            list.scrollToPosition(position);
        }
    }
}
