package market;

import androidx.fragment.app.FragmentActivity;

import binding.AppContext;

/**
 * Adds nothing to DalroRelAdapter and only passes the vintage id through.
 */
public final class ActivityIdBinder extends DalroRelAdapter {

    public ActivityIdBinder(AppContext appContext, FragmentActivity fragmentActivity, long vintageId) {
        super(appContext, fragmentActivity, vintageId);
    }
}
