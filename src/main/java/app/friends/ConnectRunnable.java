/*
 * Asks a WorthTastingAgainAdapter to load its data and, on success, posts work for that adapter to
 * the UI thread of the profile fragment's activity. Nothing is posted if the activity is gone or
 * finishing, and load errors and IOException are ignored.
 */
package app.friends;

import android.app.Activity;

import loading.LoadCallback;

import java.io.IOException;

import market.WorthTastingAgainAdapter;

public final class ConnectRunnable implements Runnable {
	public final ProfileFragment2 fragment;
	public final WorthTastingAgainAdapter task;

	public ConnectRunnable(ProfileFragment2 f, WorthTastingAgainAdapter t) {
		this.fragment = f;
		this.task = t;
	}

	@Override
	public final synchronized void run() {
		try {
			this.task.loadData(new LoadCallback() {
				@Override
				public final void onSuccess() {
					// The callback can arrive after the fragment has detached, when getActivity()
					// returns null.
					if (ConnectRunnable.this.fragment.getActivity() != null && !ConnectRunnable.this.fragment.getActivity().isFinishing()) {
						Activity activity = ConnectRunnable.this.fragment.getActivity();
						WorthTastingAgainAdapter adapter = ConnectRunnable.this.task;
						activity.runOnUiThread(new androidx.compose.ui.platform.p_2(adapter, 18));
					}
				}

				@Override
				public final void onError() {
				}
			});
		} catch (IOException ignored) {
		}
	}
}
