package toplists;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.TopList;

import java.util.List;

/** The top lists of a screen; a tap on a row opens that list's details. */
public final class TopListsAdapter {
    public static final class TopListViewHolder extends RecyclerView.ViewHolder {
        public TopListViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final Context context;
    public final List<TopList> topLists;

    public TopListsAdapter(Context context, List<TopList> topLists) {
        this.context = context;
        this.topLists = topLists;
    }
}
