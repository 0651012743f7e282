package app.dalrorel;

import android.view.View;

import app.callbacks4.WineViewHolder;

import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * The my-wines row's cellar buttons: the primary button (kind 0) adds a bottle to the cellar,
 * the secondary one (kind 1) drinks one, never going below none.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final MyWinesAdapter adapter;
    public final WineViewHolder holder;
    public final int kind;

    public ButtonClickListener(MyWinesAdapter adapter, WineViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        UserVintage vintage = MyWinesAdapter.loadVintageForHolder(holder);
        int count = vintage.getCellar_count() == null ? 0 : vintage.getCellar_count();
        if (kind == 0) {
            MyWinesAdapter.updateCellarCount(holder, count + 1, CellarHistoryType.add);
        } else if (count > 0) {
            MyWinesAdapter.updateCellarCount(holder, count - 1, CellarHistoryType.consume);
        }
    }
}
