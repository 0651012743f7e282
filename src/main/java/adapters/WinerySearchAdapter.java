/*
 * Keeps its winery list in step with the screen's shared ChangeWineryViewModel: each emitted list
 * replaces the current one and redraws every row. Rows show winery names, and a tap passes that
 * row's winery to listener b when one is set.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.usercorrections.viewModels.ChangeWineryViewModel;

import java.util.ArrayList;
import java.util.List;

import app.support.ViewModelHolder;

/**
 * The winery search's suggestions: the wineries the screen's view model last found, by name; a tap
 * tells listener b which one.
 */
public final class WinerySearchAdapter extends RecyclerView.Adapter<WinerySearchAdapter.Holder> {

    /** Told which winery was tapped. */
    public interface OnWineryClickListener {
        void onWineryClick(Winery winery);
    }

    public final FragmentActivity activity;
    public List<Winery> wineries = new ArrayList<>();
    public OnWineryClickListener b;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    public WinerySearchAdapter(FragmentActivity activity) {
        this.activity = activity;
        // The activity is the lifecycle owner, so updates arrive only while it is active and stop
        // once it is destroyed.
        ViewModelHolder.getInstance().getViewModel(activity, ChangeWineryViewModel.class).getWineries().observe(activity, found -> {
            // The list is replaced wholesale, so the whole list is redrawn rather than diffed.
            wineries = found;
            notifyDataSetChanged();
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new TextView(activity));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Winery winery = wineries.get(position);
        holder.name.setText(winery.getName());
        // The winery is captured at bind time while b is read at tap time, so a listener set after
        // binding still gets the taps.
        holder.name.setOnClickListener(v -> {
            if (b != null) {
                b.onWineryClick(winery);
            }
        });
    }

    @Override
    public int getItemCount() {
        return wineries.size();
    }
}
