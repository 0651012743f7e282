package ip;

import com.soltator.jsonModels.PlusSubscription;

/** Presents the Plus upselling sheet for the user's Plus state: whether it is active, and which subscription. */
public final class UpsellingPresenter {
    public boolean active;
    public PlusSubscription subscription;
}
