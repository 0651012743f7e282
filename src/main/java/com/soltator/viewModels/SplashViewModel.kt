/*
 * Does the app-start work and chooses where the splash screen goes next. The init block writes
 * one-time preference flags and queues background workers. For a signed-in user it also starts
 * data refreshes, jobs and a periodic integrity check. It then either routes right away during an
 * upgrade or raises locale and upgrade events for the screen. routeFromSplash turns stored flags
 * into a navigation target, a data-removal coroutine or a login event.
 */
package com.soltator.viewModels

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import ao.ApiDataSource
import api.CountryCodeHelper
import com.soltator.CoreApplication
import com.soltator.retrofit.SoltatorGoRestInterface
import com.soltator.workers.ConnectedWorker
import com.soltator.workers.FetchUserSegmentsWorker
import com.soltator.workers.LoadBingSupportedLanguageWorker
import dr.SyncUserJob
import jobs.FetchLocalizedDataJob
import app.core.LoginSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kq.PreferencesRepository
import kq.RepositoryRefreshCoroutine
import op.Preloader
import op.SignalTypesCallback
import op.SignalTypesManager
import com.birbit.android.jobqueue.JobManager
import app.support.SessionHelper
import app.viewmodel.jobs.LoggedInUserCoroutine
import app.viewmodel.jobs.RemoveDataCoroutine
import androidx.work.ExistingWorkPolicy
import app.support.AppUtils
import yo.IntegrityCheckJob

class SplashViewModel(
    state: SavedStateHandle,
    val sharedPreferences: SharedPreferences,
    jobManager: JobManager,
                      tracker: LoginSession, api: SoltatorGoRestInterface) : ViewModel() {
    val api: SoltatorGoRestInterface = api
    val navigationTargetLiveData: MutableLiveData<SplashDestination> = MutableLiveData()
    val frenchLocaleEvent: MutableLiveData<Int> = MutableLiveData()
    val upgradeEvent: MutableLiveData<Void> = MutableLiveData()
    val loginEvent: MutableLiveData<Void> = MutableLiveData()
    val tracker: LoginSession = tracker


    enum class SplashDestination {
        OOTBActivity,
        SiSuActivity,
        NewProfileActivity,
        LoginExpiredDialog,
        LoadUserSettings,
        GetStartedWithApp,
        MainActivity,
        Nothing,
    }

    init {
        val policy = ExistingWorkPolicy.REPLACE
        // Offline starts neither log nor mark the first launch, so the event is tried again on the
        // next start.
        if (AppUtils.isNetworkConnected() && !sharedPreferences.getBoolean("GA_SplashScreen", false)) {
            tracker.logEvent("First launch", "First launch")
            sharedPreferences.edit().putBoolean("GA_SplashScreen", true).apply()
        }
        // The cutoff is set to the current time only when none is stored, which in practice means
        // the first launch.
        if (sharedPreferences.getLong("notification_cutoff_date", 0L) == 0L) {
            sharedPreferences.edit().putLong("notification_cutoff_date", System.currentTimeMillis()).apply()
        }
        // Drops any stored push token one time only, guarded by its own flag.
        if (!sharedPreferences.getBoolean("fixed_push_token", false)) {
            sharedPreferences.edit().remove("push_token").apply()
            sharedPreferences.edit().putBoolean("fixed_push_token", true).apply()
        }
        ConnectedWorker.enqueueUnique(
            "LoadBingSupportedLanguageWorker",
            LoadBingSupportedLanguageWorker::class.java,
            policy
        )
        Preloader.preload()
        SessionHelper.initialize(null)
        // Only for a signed-in user
        if (CoreApplication.getUserId() > 0L) {
            val repository = PreferencesRepository(ApiDataSource(api), sharedPreferences)
            val dispatcher = Dispatchers.IO
            // This refresh runs in its own scope rather than viewModelScope, so it is not
            // cancelled when the view model is cleared.
            CoroutineScope(dispatcher).launch(block = RepositoryRefreshCoroutine(repository, null, null))
            viewModelScope.launch(dispatcher, block = LoggedInUserCoroutine(this, null))
            val dataBuilder = Data.Builder()
            dataBuilder.putLong("user_id", CoreApplication.getUserId())
            val data = dataBuilder.build()
            ConnectedWorker.enqueueUnique(
                "queue_user_segments",
                data,
                FetchUserSegmentsWorker::class.java,
                policy
            )
            jobManager.addJobInBackground(SyncUserJob())
            jobManager.addJobInBackground(FetchLocalizedDataJob())
            val signalTypesManager = SignalTypesManager.getInstance()
            CountryCodeHelper.getInstance().goSoltatorRestInterface.signalTypes.enqueue(SignalTypesCallback(signalTypesManager))
            SignalTypesManager.getInstance().refresh()
            // Counts signed-in launches. Stored values 0 to 9 are each raised by 1, and when the
            // stored value is 10 the check job is queued and the counter reset. Starting from 0,
            // the job therefore runs on the eleventh launch.
            val integrityCheck = sharedPreferences.getInt("Integrity_check", 0)
            if (integrityCheck >= 10) {
                jobManager.addJobInBackground(IntegrityCheckJob())
                sharedPreferences.edit().putInt("Integrity_check", 0).apply()
            } else sharedPreferences.edit().putInt("Integrity_check", integrityCheck + 1)
                .apply()
        }
        // During an upgrade the screen routes right away; REMOVE_DATA defaults to false when
        // absent.
        if (state.get<Any>("SPLASH_UPGRADING") == true)
            routeFromSplash(state.get<Boolean>("REMOVE_DATA") ?: false)
        else {
            val locale = java.util.Locale.getDefault()
            // Either a French language or the country code FR triggers the event.
            if (locale.language.equals("fr", ignoreCase = true) || locale.country.equals(
                    "fr",
                    ignoreCase = true
                )
            ) frenchLocaleEvent.value = 0
            // Setting the current value again still notifies observers, so this works as a bare
            // signal.
            upgradeEvent.value = upgradeEvent.value
        }
    }
    fun routeFromSplash(removeData: Boolean) {
        // Only the key's presence is checked, not its value. It takes priority over data removal
        // and login.
        if (sharedPreferences.contains("start_main_activity")) {
            navigationTargetLiveData.value = SplashDestination.MainActivity
        }
        else if (removeData) viewModelScope.launch(
            Dispatchers.IO,
            block = RemoveDataCoroutine(this, null)
        ) else loginEvent.value = loginEvent.value
    }
}
