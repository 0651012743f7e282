/*
 * Forwards each click on its view to ScanProgressFragment.onUseButtonClicked for the owning
 * fragment.
 */
package app.friends;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener{
	public final ScanProgressFragment owner;

	public ViewClickListener(ScanProgressFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		ScanProgressFragment.onUseButtonClicked(this.owner);
	}
}
