/*
 * Turns a tap on a wine preference row into a search signal for the adapter's listener. It reads
 * the row's type, id and name from the adapter's shared cursor at the holder's current position,
 * then maps the type to REGION, GRAPE or WINE_STYLE. It also passes the user's stored preference
 * kind for that id when one exists.
 */
package app.market;

import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;

import app.signals.SearchSignalHolder;

public final class WinePreferenceClickListener extends SingleClickListener {
    public final WinePreferenceAdapter owner;
    public final WinePreferenceAdapter.PreferenceViewHolder holder;

    public WinePreferenceClickListener(WinePreferenceAdapter owner, WinePreferenceAdapter.PreferenceViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onSingleClick(View v) {
        // The cursor is shared with the adapter, so its position is saved before each move and
        // restored after each read.
        int position = owner.cursor.getPosition();
        owner.cursor.moveToPosition(holder.getBindingAdapterPosition());
        String type = owner.cursor.getString(1);
        owner.cursor.moveToPosition(position);
        SearchSignalHolder signal;
        switch (type) {
            case "REGION":
                signal = SearchSignalHolder.REGION;
                break;
            case "GRAPE":
                signal = SearchSignalHolder.GRAPE;
                break;
            // Any type other than REGION or GRAPE maps to WINE_STYLE.
            default:
                signal = SearchSignalHolder.WINE_STYLE;
                break;
        }
        int restorePosition = owner.cursor.getPosition();
        owner.cursor.moveToPosition(holder.getBindingAdapterPosition());
        long id = owner.cursor.getLong(2);
        String name = owner.cursor.getString(3);
        owner.cursor.moveToPosition(restorePosition);
        // When no preference is stored for this id, null is passed as the kind.
        UserWinePreference userWinePreference = owner.userPreferences.get(id);
        owner.listener.onWinePreferenceClicked(signal, id, userWinePreference != null ? userWinePreference.getTypeOf() : null, name);
    }
}
