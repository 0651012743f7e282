/*
 * Asks a TastingAdapter to load its data and, on success, posts work for that adapter to the UI
 * thread of the profile fragment's activity. Nothing is posted if the activity is gone or
 * finishing, and load errors and IOException are ignored.
 */
package app.friends;

import android.app.Activity;

import loading.LoadCallback;

import java.io.IOException;

import market.TastingAdapter;

public final class UiRunnable implements Runnable {
	public final ProfileFragment2 fragment;
	public final TastingAdapter task;

	public UiRunnable(ProfileFragment2 f, TastingAdapter t) {
		this.fragment = f;
		this.task = t;
	}

	@Override
	public final synchronized void run() {
		try {
			this.task.loadData(new LoadCallback() {
				@Override
				public final void onSuccess() {
					// getActivity() is null once the fragment has detached, which the asynchronous
					// load can outlive.
					if (UiRunnable.this.fragment.getActivity() != null && !UiRunnable.this.fragment.getActivity().isFinishing()) {
						Activity activity = UiRunnable.this.fragment.getActivity();
						TastingAdapter adapter = UiRunnable.this.task;
						activity.runOnUiThread(new androidx.activity.b_2(adapter, 25));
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
