package app.callbacks4;

import android.content.Context;

public final class ContextAvailableForwarder implements androidx.activity.contextaware.OnContextAvailableListener {
    public final CompareWinesBaseActivity owner;

    public ContextAvailableForwarder(CompareWinesBaseActivity comapreWineListActivity) {
        this.owner = comapreWineListActivity;
    }

    /**
     * The Context argument is ignored. Its arrival only triggers the owner's inject().
     */
    @Override
    public final void onContextAvailable(Context context) {
        this.owner.inject();
    }
}
