/*
 * Passes LiveData updates into a vintage screen, and kind decides how each value is read. With
 * kind 0 the emitted user vintage is stored on the activity. Any other kind reads the value as an
 * order result and refreshes the highlights.
 */
package app.callbacks4;

import com.soltator.activities.BaseVintageActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import androidx.lifecycle.Observer;

import reporting.ErrorReporter;
import app.support.OrderResult;

import java.util.List;

public final class ActivityObserver implements Observer {
    public final int kind;
    public final BaseVintageActivity activity;

    public ActivityObserver(final BaseVintageActivity origin, final int kind) {
        this.kind = kind;
        this.activity = origin;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (kind) {
            case 0:
                activity.userVintage = (UserVintage) o;
                break;
            default:
                final OrderResult result = (OrderResult) o;
                // Only a success replaces the list. On any other result the previous highlights
                // stay, but the log call and updateHighlights still run.
                if (result instanceof OrderResult.OrderSuccess) {
                    activity.highlights = (List) ((OrderResult.OrderSuccess) result).data;
                }
                ErrorReporter.getInstance().log("trackHighlights");
                activity.updateHighlights();
                break;
        }
    }
}
