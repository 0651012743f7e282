package app.callbacks4;

import android.content.Context;

public final class ContextAvailableForwarder implements d.b_2 {
    public final CompareWinesBaseActivity owner;

    public ContextAvailableForwarder(CompareWinesBaseActivity comapreWineListActivity) {
        this.owner = comapreWineListActivity;
    }

    /**
     * The Context argument is ignored. Its arrival only triggers the owner's injectIfNeeded.
     */
    @Override
    public final void a(Context context) {
        this.owner.injectIfNeeded();
    }
}
