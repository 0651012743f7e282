package app.feed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.support.PositionHelper;

import com.soltator.jsonModels.ActivityItem;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

/**
 * Base of the activity feed lists: the feed's items after its header rows, and opening an
 * activity or a story from a row.
 */
public abstract class ActivityFeedBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<ActivityItem> items = new ArrayList<>();
    /** Set by a screen that answers a row tap with its own comment input. */
    public OnCommentClickListener onCommentClickListener;
    /** Set by a screen that answers a row tap itself; the row then opens nothing on its own. */
    public View.OnClickListener itemClickListener;
    public final PositionHelper positionHelper = new PositionHelper(0);

    /** A screen that takes row taps to its comment input. */
    public interface OnCommentClickListener {
    }

    public ActivityFeedBase(Context context) {
        this.context = context;
    }

    /** The number of rows shown before the feed's items. */
    public int getHeaderCount() {
        return 0;
    }

    /** The item index of an adapter position. */
    public final int toItemPosition(int adapterPosition) {
        return adapterPosition - getHeaderCount();
    }

    public final ActivityItem getItem(int position) {
        return items.get(position);
    }

    /** Loads the feed's items again. */
    public abstract void reload();

    public final void showNoNetwork() {
        Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
    }

    /** Opens the comments of one activity. */
    public static void openActivity(Context context, long activityId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.soltator.activities.CommentFeedActivity");
        intent.putExtra("activity_id", activityId);
        context.startActivity(intent);
    }

    /** Opens the story of the activity with this id. */
    public static void openStory(Context context, long id) {
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(id);
        Intent intent = new Intent();
        intent.setClassName(context, "com.soltator.activities.ActivitiesActivity");
        intent.putExtra("activity_item_ids", ids);
        context.startActivity(intent);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends Holder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** A row that can be shared; its comments button reads it as an item row too (ClickHandler 16). */
    public static class ShareViewHolder extends ItemViewHolder {
        public ShareViewHolder(View itemView) {
            super(itemView);
        }
    }
}
