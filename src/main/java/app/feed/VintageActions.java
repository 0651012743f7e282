package app.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import database.DatabaseHelper;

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

    /** The signed-in user's own entry for the vintage with this id, or null. */
    public static UserVintage findOwnUserVintage(Long vintageId) {
        return DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                        UserVintageDao.Properties.Vintage_id.eq(vintageId))
                .limit(1).unique();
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
