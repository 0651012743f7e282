package app.dalrorel;

import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications list, one row per stored notification with its date: its pages come through
 * a pager that can load them again.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Loads the list's pages; reset drops the loaded ones first. */
    public interface Pager {
        void refresh(boolean reset);
    }

    public Pager pager;
    public final List<UserNotification> notifications = new ArrayList<>();

    /** Shows the loaded rows, after the ones shown unless reset. */
    public void addNotifications(List<? extends UserNotification> rows, boolean reset) {
        if (reset) {
            notifications.clear();
        }
        notifications.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserNotification notification = notifications.get(position);
        ((TextView) holder.itemView).setText(notification.created_at == null ? ""
                : DateFormat.getDateFormat(holder.itemView.getContext()).format(notification.created_at));
    }
}
