package app.sections;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.marketsection.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Page section naming the top lists the page's object is on, under its title.
 */
public final class ItemListSection {
    public final TextView view;
    public Context context;
    public List<TopList> items;

    public ItemListSection(TextView view) {
        this.view = view;
    }

    public void refresh() {
        List<String> names = new ArrayList<>();
        for (TopList item : items) {
            names.add(item.getName());
        }
        view.setText(context.getString(R.string.top_lists) + "\n" + TextUtils.join(", ", names));
        view.setVisibility(View.VISIBLE);
    }
}
