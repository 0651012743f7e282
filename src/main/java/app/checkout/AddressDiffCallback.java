/*
 * Tells RecyclerView's DiffUtil how an old and a new list of address payloads differ, using the
 * two list sizes and a pairwise comparison of two text fields. Item identity and content equality
 * use the same test, so a change in display text or address type shows as a removal plus an
 * insertion rather than an in-place update.
 */
package app.checkout;

import android.text.TextUtils;

import com.soltator.jsonModels.AddressWSPayload;

import java.util.List;

public final class AddressDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
	public final List oldItems;
	public final List newItems;

	public AddressDiffCallback(List list, List list1) {
		oldItems = list;
		newItems = list1;
	}

	@Override
	public boolean areContentsTheSame(int oldPosition, int newPosition) {
		return sameAddress(oldPosition, newPosition);
	}

	@Override
	public boolean areItemsTheSame(int oldPosition, int newPosition) {
		return sameAddress(oldPosition, newPosition);
	}

	@Override
	public int getNewListSize() {
		return this.newItems.size();
	}

	@Override
	public int getOldListSize() {
		return this.oldItems.size();
	}

	/**
	 * Two entries match only when both display_text and address_type are equal, and
	 * TextUtils.equals counts two nulls as equal. Elements are cast to AddressWSPayload, so any
	 * other element type throws ClassCastException.
	 */
	public boolean sameAddress(int oldPosition, int newPosition) {
		AddressWSPayload addressWSPayload1 = (AddressWSPayload) this.oldItems.get(oldPosition);
		AddressWSPayload addressWSPayload2 = (AddressWSPayload) this.newItems.get(newPosition);
		return TextUtils.equals(addressWSPayload1.display_text, addressWSPayload2.display_text)
				&& TextUtils.equals(addressWSPayload1.address_type, addressWSPayload2.address_type);
	}
}
