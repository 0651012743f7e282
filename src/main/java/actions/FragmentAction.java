package actions;

import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.WineSearchHistory;

import app.friends.SearchAllFragment;
import database.DatabaseHelper;

/** An action a search page's rows run on a tap, by kind. */
public final class FragmentAction implements Runnable {
    public final Object target;
    public final int kind;

    public FragmentAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 27: {
                // A suggestion was picked: its search text goes into the search history.
                SearchAllFragment fragment = (SearchAllFragment) target;
                if (!TextUtils.isEmpty(fragment.searchText)) {
                    WineSearchHistory history = new WineSearchHistory();
                    history.setText(fragment.searchText);
                    DatabaseHelper.getDaoSession().getWineSearchHistoryDao().insertOrReplace(history);
                }
                return;
            }
            default:
                return;
        }
    }
}
