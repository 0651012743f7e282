/*
 * Each scroll event posts a DispatchRunnable with mode 12 for the owning activity to its handler
 * with zero delay, so that work runs on a later handler pass rather than inside the scroll
 * callback.
 */
package app.callbacks4;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks3.DispatchRunnable;
import com.soltator.activities.BaseVintageActivity;

public final class ActivityScrollListener extends RecyclerView.OnScrollListener {
    public final BaseVintageActivity owner;

    public ActivityScrollListener(BaseVintageActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        owner.handler.postDelayed(new DispatchRunnable(12, owner, this), 0L);
    }
}
