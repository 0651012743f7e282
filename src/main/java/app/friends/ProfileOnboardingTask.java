/*
 * Runs one of two deferred jobs chosen by mode, with target, argument and value holding that job's
 * inputs as plain objects. Mode 0 swaps a new item list into the onboarding fragment's profile
 * adapter and dispatches the DiffUtil changes. For basic onboarding it also moves the progress
 * bar. Any other mode asks a band adapter to handle an error through a FlurpFragment2 error
 * handler and logs an IOException if one is thrown.
 */
package app.friends;

import android.util.Log;

import androidx.recyclerview.widget.DiffUtil;
import app.market.FlurpFragment2;
import app.support.GuestSessionState;
import app.dalrorel.ProfileAdapterState;
import app.dalrorel.ProfileDiffCallback;
import com.soltator.fragments.ProfileOnboardingFragment;
import market.BaseBandAdapter;

import java.io.IOException;
import java.util.List;

public final class ProfileOnboardingTask implements Runnable {

    public final int mode;
    public final Object target;
    public final Object argument;
    public final int value;

    /**
     * Callers must pass a target and an argument of the types the chosen mode casts to, or run
     * throws ClassCastException.
     */
    public ProfileOnboardingTask(Object target, int value, int mode, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ProfileOnboardingFragment profileOnboardingFragment = (ProfileOnboardingFragment) this.target;
                List<ProfileAdapterState.Item> list = (List) this.argument;
                int i2 = this.value;
                ProfileAdapterState profileAdapterState = profileOnboardingFragment.profileAdapter;
                // The old list is kept for DiffUtil to compare against; items is replaced before
                // the updates are dispatched, so the adapter already reports the new contents.
                List<ProfileAdapterState.Item> oldList = profileAdapterState.items;
                profileAdapterState.items = list;
                DiffUtil.calculateDiff(new ProfileDiffCallback(oldList, list)).dispatchUpdatesTo(profileAdapterState);
                // Other onboarding types get the list update but leave the progress bar unchanged.
                if (GuestSessionState.OnboardingType.BASIC.equals(profileOnboardingFragment.onboardingType)) {
                    // value counts finished steps: 3 of 12 items gives 25 percent; with an empty
                    // list the float division yields infinity or NaN.
                    profileOnboardingFragment.progressBar.setPercentage(((float) i2 / list.size()) * 100.0f);
                    return;
                }
                return;
            default:
                FlurpFragment2 flurpFragment = (FlurpFragment2) this.target;
                BaseBandAdapter baseBandAdapter = (BaseBandAdapter) this.argument;
                int i3 = this.value;
                try {
                    baseBandAdapter.handleError(new FlurpFragment2.ErrorHandler(i3, flurpFragment, baseBandAdapter));
                    return;
                } catch (IOException exception) {
                    Log.e("t", "IOException", exception);
                    return;
                }
        }
    }
}
