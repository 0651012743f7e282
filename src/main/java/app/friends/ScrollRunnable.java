/*
 * Runs one of two actions on a SearchAllFragment, chosen by kind. A kind of 0 smoothly scrolls the
 * results list to the top if it exists. Any other value disables the results adapter's scheduler
 * while holding the adapter's lock.
 */
package app.friends;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ScheduledTaskManager;

public final class ScrollRunnable implements Runnable {
	public final int kind;
	public final SearchAllFragment target;

	public ScrollRunnable(SearchAllFragment t, int kind) {
		this.kind = kind;
		this.target = t;
	}

	@Override
	public final void run() {
		switch(this.kind) {
			case 0:
				RecyclerView resultsList = this.target.resultsList;
				if(resultsList != null) {
					resultsList.smoothScrollToPosition(0);
				}
				break;
			default:
				ScheduledTaskManager resultsAdapter = this.target.resultsAdapter;
				synchronized(resultsAdapter) {
					resultsAdapter.scheduler.setEnabled(false);
				}
		}

	}
}
