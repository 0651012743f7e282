package checkout;

import app.checkout.AddressFinderListener;

/**
 * Ends an address lookup on the address finder's screen; kind 0: no address was found, so the
 * progress goes and the user types the address.
 */
public final class AddressLocatorTask implements Runnable {
    public final AddressLocator locator;
    public final int kind;

    public AddressLocatorTask(AddressLocator locator, int kind) {
        this.locator = locator;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((AddressFinderListener) locator.host).activity.showProgress(false);
    }
}
