/*
 * Picasso target that puts a loaded bitmap on the left side of one taste card's set-preferences
 * button, wrapped with the activity's resources; failed and starting loads change nothing, so the
 * icon set before the load stays.
 */
package market;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapLoadCallback implements com.squareup.picasso.Target {
	public final DalroRelAdapter adapter;
	public final DalroRelAdapter.ViewHolder holder;

	public BitmapLoadCallback(DalroRelAdapter main, DalroRelAdapter.ViewHolder holder2) {
		adapter = main;
		holder = holder2;
	}

	@Override
	public final void onBitmapFailed(Exception e, Drawable drawable) {
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom) {
		holder.setPreferences.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(adapter.activity.getResources(), bitmap), null, null, null);
	}

	@Override
	public final void onPrepareLoad(Drawable drawable) {
	}
}
