package market;

import androidx.fragment.app.FragmentActivity;

import app.dalrorel.AdapterHost;

/**
 * Adds nothing to DalroRelAdapter and only passes the vintage id through.
 */
public final class ActivityIdBinder extends DalroRelAdapter {

    public ActivityIdBinder(AdapterHost appContext, FragmentActivity fragmentActivity, long vintageId) {
        super(appContext, fragmentActivity, vintageId);
    }
}
