package summary;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineFacts;

import java.util.List;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

/**
 * The facts section of a wine's summary tabs: one page listing the wine's facts.
 */
public class FactsSection extends ItemBinder {

    /** One fact shown in the section, with the number of tabs it spans. */
    public interface FactItem {
        int getTabCount();
    }

    public final FragmentActivity activity;
    public Vintage vintage;
    public UserVintage userVintage;
    public List<FactItem> facts;
    public WineFacts wineFacts;
    /** The page's rows, null until the page is created. */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> items;

    public FactsSection(FragmentActivity activity, AdapterHost adapter) {
        super(adapter);
        this.activity = activity;
    }

    /** The facts the vintage's wine has, or null when it has none. */
    public static WineFacts findFacts(Vintage vintage) {
        return vintage != null ? vintage.getWineFacts() : null;
    }

    /** Redraws the page after the vintage or its facts changed. */
    public void rebuild() {
        if (items != null) {
            items.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        items = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return facts != null ? facts.size() : 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup rows, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(rows.getContext()).inflate(android.R.layout.simple_list_item_1, rows, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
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
