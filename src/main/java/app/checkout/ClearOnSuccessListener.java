/*
 * Clears the address finder's search field once a Picasso image load reports success; a failed
 * load leaves the text unchanged.
 */
package app.checkout;

import com.soltator.checkout.activities.AddressFinderActivity;

import com.squareup.picasso.Callback;

public final class ClearOnSuccessListener implements Callback {
	public final AddressFinderActivity activity;

	public ClearOnSuccessListener(AddressFinderActivity addressFinderActivity) {
		this.activity = addressFinderActivity;
	}

	@Override public void onError(Exception exception) {}

	@Override public void onSuccess() {
		activity.binding.searchField.setText(null);
	}
}
