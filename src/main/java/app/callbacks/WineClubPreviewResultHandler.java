/*
 * A single callback object serves four interfaces, and each one casts target to a different type.
 * Load errors expect a view model, launch actions an activity, the terms link a settings fragment,
 * and returned results the club preview activity. An instance therefore works only through the
 * interface that matches target, and any other call throws ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.settings.SettingsFragment;
import com.soltator.viewModels.EditorialArticleViewModel;

import app.actions.ActivityAction;
import cache.ExpiringCache;
import api.CountryCodeHelper;
import app.launch.LaunchHelper;
import app.state.LoadState;
import club.dorreria.ClubPreviewViewModel;

public final class WineClubPreviewResultHandler implements ActivityResultCallback, LaunchHelper.ActionListener,
        Preference.OnPreferenceClickListener, EditorialArticleViewModel.ErrorCallback {
    public final Object target;

    public WineClubPreviewResultHandler(Object target) {
        this.target = target;
    }

    /**
     * postValue allows this call off the main thread, and observers receive FAILED on the main
     * thread.
     */
    @Override
    public final void onFailure() {
        ((EditorialArticleViewModel) this.target).status.postValue(LoadState.FAILED);
    }

    @Override
    public final void onAction(ActivityAction action) {
        Activity activity = (Activity) this.target;
        action.perform(activity);
    }

    /**
     * Opens the terms-of-sale page for the current country code. Returning true tells the
     * preference that the click was handled.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment settings = (SettingsFragment) this.target;
        settings.openUrl("https://www.wineshop.example/terms-of-sale?country=" + CountryCodeHelper.getCountryCode());
        return true;
    }

    @Override
    public final void onActivityResult(Object obj) {
        boolean updated = false;
        ActivityResult result = (ActivityResult) obj;
        WineClubPreviewBaseActivity wineClubPreviewBaseActivity = (WineClubPreviewBaseActivity) this.target;
        // Only RESULT_OK with "preferences_updated" set to true triggers a reload. Other
        // results leave the preview unchanged.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                if (intent.hasExtra("preferences_updated") && intent.getBooleanExtra("preferences_updated", false)) {
                    updated = true;
                }
                if (updated) {
                    // The cache is emptied while holding its lock. updatePostalCode then runs with
                    // the current country code and true.
                    ExpiringCache<ClubPreviewViewModel.CacheKey, MixedCaseWithCosts> cache = wineClubPreviewBaseActivity.viewModel.previewCache;
                    synchronized (cache) {
                        cache.entries.clear();
                    }
                    wineClubPreviewBaseActivity.viewModel.updatePostalCode(CountryCodeHelper.getCountryCode(), true);
                }
            }
        }
    }
}
