/*
 * Reacts when a signed-in user changes the stored locale code. It sends the new language to the
 * server, applies it to the activity, clears deep-link data and the memory cache, queues jobs to
 * fetch localized data and to sync again, and finally recreates the activity. The steps run in
 * that fixed order.
 */
package settings;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.workers.UpdateSettingsWorker;

import java.util.Locale;

import cache.MemoryCache;
import di.JobQueueEntryPoint;
import jobs.FetchLocalizedDataJob;
import app.locale.LocaleProvider;
import app.di.DependencyInjectionExtensionsKt;

import sync.SyncDataJob;

public final class LocaleChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final AppCompatActivity activity;

    public LocaleChangeListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String localeCode) {
        // The second parameter is the changed key; other keys, and users with an id of 0 or less,
        // are ignored.
        if ("localeCode".equals(localeCode) && CoreApplication.getUserId() > 0) {
            // Falls back to the device language, for example "en", when the key has no value.
            String code = sharedPreferences.getString(localeCode, Locale.getDefault().getLanguage());
            String[] arrayOfCode = code.split("_");
            UpdateSettingsWorker.enqueueSetting("language", code);
            // "pt_BR" splits into language pt and region BR. A code without an underscore, or with
            // more than one, takes the language-only path using just the first part.
            if (arrayOfCode.length == 2) {
                new Locale.Builder().setLanguage(arrayOfCode[0]).setRegion(arrayOfCode[1]);
                LocaleProvider.getInstance().applyLocale(this.activity, arrayOfCode[0], arrayOfCode[1]);
            } else {
                LocaleProvider.getInstance().applyLocale(this.activity, arrayOfCode[0], null);
            }
            Activity activity = this.activity;
            // The recreated activity keeps the same intent, so clearing the data URI stops
            // MainActivity from seeing the same link again.
            if ((activity instanceof MainActivity) && activity.getIntent().getData() != null) {
                this.activity.getIntent().setData(null);
            }
            MemoryCache cache = MemoryCache.getInstance();
            // Cleared while holding the cache's own monitor, so the clear can't interleave with
            // other code that synchronizes on it.
            synchronized (cache) {
                cache.entries.clear();
            }
            com.birbit.android.jobqueue.JobManager queue = DependencyInjectionExtensionsKt.entryPoint(this.activity.getApplicationContext(), JobQueueEntryPoint.class).getJobQueue();
            queue.addJobInBackground(new FetchLocalizedDataJob());
            // State is reset before the new sync job is queued.
            SyncDataJob.resetState();
            queue.addJobInBackground(new SyncDataJob());
            // Recreated last, after the locale and jobs are in place, so the new instance starts
            // with the new configuration.
            this.activity.recreate();
        }
    }
}
