package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lapism.searchview.SearchView;

import soltator.web.app.R;

/**
 * View binding of layout/activity_change_winery (the winery search box, the loading spinner and
 * the list of the wine being corrected), written as the view binding generator would.
 */
public final class ActivityChangeWineryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SearchView searchView;
    public final ProgressBar listLoadingProgress;
    public final RecyclerView recyclerview;

    private ActivityChangeWineryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.searchView = rootView.findViewById(R.id.search_view);
        this.listLoadingProgress = rootView.findViewById(R.id.list_loading_progress);
        this.recyclerview = rootView.findViewById(R.id.recyclerview);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChangeWineryBinding inflate(LayoutInflater inflater) {
        return new ActivityChangeWineryBinding((LinearLayout) inflater.inflate(R.layout.activity_change_winery, null, false));
    }
}
