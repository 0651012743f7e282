package bp;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

/**
 * A user row whose tap sends a friend request once the user is signed in and online; activity is
 * the screen the row is shown on.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
    public final Activity activity;
    public final Context context;
    /** The user the row's request goes to. */
    public UsersFbFriends friend;

    public ItemHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        this.context = itemView.getContext();
    }
}
