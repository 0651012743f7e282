package app.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * The actions on a feed row that shows a user's vintage (share it); knows whether the feed is
 * shown from the notification center.
 */
public class VintageActions {
    public static final int UNSET_POSITION = RecyclerView.NO_POSITION;

    public final FragmentActivity activity;
    public final boolean fromNotifications;

    public VintageActions(FragmentActivity activity, boolean fromNotifications) {
        this.activity = activity;
        this.fromNotifications = fromNotifications;
    }

    /** The user vintage the row shows. */
    public UserVintage getUserVintage(VintageActionHolder holder) {
        return holder.userVintage;
    }

    public static class VintageActionHolder extends RecyclerView.ViewHolder {
        public ImageView labelImage;
        public UserVintage userVintage;

        public VintageActionHolder(View itemView) {
            super(itemView);
        }
    }
}
