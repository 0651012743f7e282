/*
 * Carries a target object and a number. When run, it casts the target to the type that number
 * expects and does one short job on it: fetching club prices, refreshing preferences or vintage
 * details, drawing one frame of a custom view, starting confetti or a scroll animation, loading a
 * wine adventure chapter, or flushing a local store. Each kind must be paired with a target of the
 * matching type, or the cast throws ClassCastException. Kinds 0 and 9 end by handing follow-up
 * work to the UI thread with runOnUiThread.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.MarketSectionActivity;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.BubblesGameTextureView;
import com.soltator.views.KenBurnsButton;
import com.soltator.views.StardustTextureView;
import com.soltator.views.SoltatorLogoTextureView;
import com.soltator.wine_adventure.activities.FlurpActivity;
import com.soltator.wine_adventure.activities.QuizActivity;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;
import com.soltator.wine_adventure.models.WineBand;

import java.util.concurrent.RejectedExecutionException;

import app.adventure.WineAdventureLoader;
import app.effects.ConfettiEffect;
import app.storage.LocalStore;
import app.support.BitmapConstants;
import app.support.DispatchRunnable;
import app.tasks2.ActionRunnable;
import checkout.ClubPriceHelper;
import club.dorreria.PreferenceLoadViewModel;

/**
 * Runs one of several small tasks, picked by {@code kind}, on the given target.
 */
public final class BackgroundTaskRunnable implements Runnable {
    /**
     * Kinds 0 to 9 each have their own case. Any other value, negative ones included, falls to the
     * default store flush.
     */
    public final int kind;
    /**
     * Each case casts this to the type its kind needs. The constructor takes the object first and
     * the kind second.
     */
    public final Object target;

    public BackgroundTaskRunnable(Object paramObject, int paramInt) {
        this.kind = paramInt;
        this.target = paramObject;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                VoidCallback voidCallback = (VoidCallback) target;
                MarketSectionActivity activity = voidCallback.activity;
                // The subscription info is fetched with the club id and current subscription id
                // held by the activity. The result then goes to the UI thread inside
                // ActionRunnable kind 22, together with the callback.
                WineClubSubscriptionInfo subscriptionInfo = ClubPriceHelper.fetchSubscriptionInfo(activity.wineClub.id, activity.subscriptionInfo.id);
                voidCallback.activity.runOnUiThread(new ActionRunnable(22, voidCallback, subscriptionInfo));
                return;
            }
            case 1: {
                PreferenceLoadViewModel viewModel = (PreferenceLoadViewModel) this.target;
                PreferenceLoadViewModel.refreshUserPreferences(CoreApplication.getUserId());
                viewModel.refreshTrigger.postValue(null);
                return;
            }
            case 2: {
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) this.target;
                Vintage vintage = viewModel.vintage;
                if (vintage != null) {
                    viewModel.refreshVintageDetails(vintage.getId());
                    // The latch is counted down only when a vintage is present. The details load
                    // below runs in both cases.
                    viewModel.loadLatch.countDown();
                }
                try {
                    Resources resources = CoreApplication.instance.getResources();
                    viewModel.loadVintageDetails(resources, viewModel.vintage, true);
                } catch (RejectedExecutionException e) {
                    Log.w("VintageDetailsViewModel", "RejectedExecutionException", e);
                }
                return;
            }
            case 3:
                ((BubblesGameTextureView) this.target).cycleColor();
                return;
            case 4:
                ((KenBurnsButton) this.target).invalidate();
                return;
            case 5:
                StardustTextureView.renderFrame((StardustTextureView) this.target);
                return;
            case 6:
                SoltatorLogoTextureView.renderFrame((SoltatorLogoTextureView) this.target);
                return;
            case 7: {
                FlurpActivity flurpActivity = (FlurpActivity) this.target;
                ConfettiEffect confetti = new BitmapConstants().create(flurpActivity, flurpActivity.binding.confettiContainer, 1);
                FlurpActivity.ScrollAnimatorListener listener = new FlurpActivity.ScrollAnimatorListener(flurpActivity, confetti);
                // Scrolls the scroll view back to scrollY 0 over 500 ms with an accelerating
                // curve. The listener is built with the confetti effect, so the effect is not
                // started here.
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(flurpActivity.binding.scrollView, "scrollY", new int[]{0}).setDuration(500L);
                objectAnimator.addListener(listener);
                objectAnimator.setInterpolator(new AccelerateInterpolator());
                objectAnimator.start();
                return;
            }
            case 8: {
                QuizActivity quizActivity = (QuizActivity) this.target;
                // Passes 2 as the last argument to create, where the flurp case passes 1. The
                // effect is started at once instead of through an animator listener.
                new BitmapConstants().create(quizActivity, quizActivity.confettiContainer, 2).start();
                return;
            }
            case 9: {
                WineAdventureChapterFragment wineAdventureChapterFragment = (WineAdventureChapterFragment) this.target;
                // The chapter is prepared before it is loaded, and its bands are then loaded one
                // by one in list order.
                WineAdventureLoader.prepareChapter(wineAdventureChapterFragment.getActivity(), wineAdventureChapterFragment.adventure, wineAdventureChapterFragment.chapter);
                WineAdventureLoader.loadChapter(wineAdventureChapterFragment.getActivity(), wineAdventureChapterFragment.adventure, wineAdventureChapterFragment.chapter);
                for (WineBand band : wineAdventureChapterFragment.chapter.bands) {
                    WineAdventureLoader.loadBand(band, true);
                    // Stop as soon as the screen is gone
                    if (wineAdventureChapterFragment.getActivity() == null || wineAdventureChapterFragment.getActivity().isFinishing()) {
                        return;
                    }
                }
                // The check is repeated because an empty band list never reaches the check inside
                // the loop. The follow-up DispatchRunnable kind 8 is posted only to an activity
                // that still exists and is not finishing.
                if (wineAdventureChapterFragment.getActivity() != null && !wineAdventureChapterFragment.getActivity().isFinishing()) {
                    wineAdventureChapterFragment.getActivity().runOnUiThread(new DispatchRunnable(wineAdventureChapterFragment, 8));
                }
                return;
            }
            default: {
                LocalStore store = (LocalStore) this.target;
                // Flushes the session while holding the store's monitor, so it cannot interleave
                // with other code synchronized on the same store.
                synchronized (store) {
                    store.session.flush();
                }
                return;
            }
        }
    }
}
