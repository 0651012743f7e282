/*
 * Holds the address finder activity so the address locator can use it as its host; it adds no
 * behaviour of its own.
 */
package app.checkout;

import com.soltator.checkout.activities.AddressFinderActivity;

import checkout.AddressLocator;

public final class AddressFinderListener implements AddressLocator.AddressLocatorHost {
	public final AddressFinderActivity activity;

	public AddressFinderListener(AddressFinderActivity addressFinderActivity) {
		activity = addressFinderActivity;
	}
}
