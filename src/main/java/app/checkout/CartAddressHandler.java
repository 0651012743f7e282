/*
 * Bundles an Android Address, the address finder activity and a cart backend, so the address
 * format registry can report a resolved address together with that context. It declares no
 * handling of its own.
 */
package app.checkout;

import android.location.Address;

import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.support.AddressFormatRegistry;

public final class CartAddressHandler implements AddressFormatRegistry.AddressResolvedListener {
	public final AddressFinderActivity activity;
	public final Address address;
	public final CartBackend backend;

	public CartAddressHandler(Address address, AddressFinderActivity addressFinderActivity, CartBackend cartBackend) {
		this.activity = addressFinderActivity;
		this.backend = cartBackend;
		this.address = address;
	}
}
