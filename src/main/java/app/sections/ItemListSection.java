package app.sections;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.marketsection.R;

import java.util.List;

import toplists.TopListsAdapter;

/**
 * Page section listing the top lists the page's object is on, under its title; a row opens the
 * list (TopListsAdapter).
 */
public final class ItemListSection {
    public final TextView view;
    public final RecyclerView list;
    public Context context;
    public List<TopList> items;

    public ItemListSection(TextView view, RecyclerView list) {
        this.view = view;
        this.list = list;
    }

    public void refresh() {
        view.setText(R.string.top_lists);
        view.setVisibility(View.VISIBLE);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new TopListsAdapter(context, items));
        list.setVisibility(View.VISIBLE);
    }
}
