package summary;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;

import java.util.ArrayList;
import java.util.List;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

/**
 * The critics tab of a wine's summary card: one page listing the critic reviews, then the awards.
 * Its rows exist once the page is created; until then the lists are only stored.
 */
public final class CriticsSection extends ItemBinder {
    public final FragmentActivity activity;
    public List<WineCriticReview> criticReviews;
    public List<Award> awards;
    /** The page's rows, null until the page is created. */
    public CriticsItems items;

    public CriticsSection(FragmentActivity activity, AdapterHost adapter) {
        super(adapter);
        this.activity = activity;
    }

    /** The page's rows: the critic reviews first, then the awards; a null list adds nothing. */
    public List<Object> buildEntries() {
        List<Object> entries = new ArrayList<>();
        if (criticReviews != null) {
            entries.addAll(criticReviews);
        }
        if (awards != null) {
            entries.addAll(awards);
        }
        return entries;
    }

    /** Redraws the page's rows after the lists changed. */
    public void notifyContentChanged() {
        items.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        items = new CriticsItems(buildEntries());
        RecyclerView page = new RecyclerView(activity);
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        page.setLayoutManager(new LinearLayoutManager(activity));
        page.setAdapter(items);
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
