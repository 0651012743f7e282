/*
 * Copies the given vintages into its own list and binds each entry to a bare TextView row showing
 * the vintage's name. The grape, style, country, merchant, deep-dive and query arguments are
 * stored unchanged in public final fields, and nothing in the binding reads them. The row count
 * follows that copy alone.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;

import java.util.ArrayList;
import java.util.List;

/**
 * The wines found for a grape, style or country the search picked (of one merchant when given):
 * one row per wine with its name.
 */
public class FilteredResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AppCompatActivity activity;
    public final FragmentManager fragmentManager;
    /**
     * Typed Object so any list can be passed; addAll copies the element references into this new
     * list, so later adds or removes on the caller's list don't change the rows.
     */
    public final List<Object> vintages = new ArrayList<>();
    public final Grape grape;
    public final WineStyle wineStyle;
    public final Country country;
    public final Merchant merchant;
    public final GrapeDeepdive grapeDeepdive;
    public final String query;

    public FilteredResultsAdapter(AppCompatActivity activity, FragmentManager fragmentManager, List<?> vintages, Grape grape,
            WineStyle wineStyle, Country country, Merchant merchant, GrapeDeepdive grapeDeepdive, String query) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        // A null list leaves the adapter empty, so getItemCount returns 0 instead of failing.
        if (vintages != null) {
            this.vintages.addAll(vintages);
        }
        this.grape = grape;
        this.wineStyle = wineStyle;
        this.country = country;
        this.merchant = merchant;
        this.grapeDeepdive = grapeDeepdive;
        this.query = query;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
        // TextView made in code.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An entry that isn't a Vintage gets null text, which clears whatever a recycled row
        // showed before.
        Object item = vintages.get(position);
        ((TextView) holder.itemView).setText(item instanceof Vintage ? ((Vintage) item).getName() : null);
    }

    @Override
    public int getItemCount() {
        return vintages.size();
    }
}
