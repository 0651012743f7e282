package com.soltator

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import app.analytics.LoginSource
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import database.DatabaseHelper
import soltator.web.app.R
import java.util.Locale

/**
 * The Application class named in the manifest. Opens the local database at start, holds the
 * app-wide preferences and the signed-in user's id, and shows toasts from any thread. WorkManager is initialised on demand from
 * [getWorkManagerConfiguration].
 *
 * It holds the app's component ([ApplicationC]), created on first use, so that Hilt's
 * `EntryPoints.get(application, ...)` reaches it.
 *
 * Kotlin, because Java cannot declare the static getUserId() that callers use beside the hidden
 * instance method of the same name in Robolectric's android-all.
 */
open class CoreApplication : Application(), Configuration.Provider, GeneratedComponentManager<ApplicationC> {

    private val component: ApplicationC by lazy { ApplicationC(ApplicationContextModule(this)) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Sets Firebase up from the google_app_id resources, as its start-up provider does.
        FirebaseApp.initializeApp(this)
        // Opens the local database, creating its schema on the first start.
        DatabaseHelper.init(this)
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun generatedComponent(): ApplicationC = component

    /** The default shared preferences, which the settings screens write too. */
    fun getPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

    /** Reports that a session of the signed-in user started, and how it came to. */
    fun onSessionStarted(source: LoginSource) {
        generatedComponent().loginSession().logEvent("Session started", source.name)
    }

    /** Reports bottles put into a cart: the vintage, how many and at which price. */
    fun trackAddedToCart(vintageId: Long, bottleCount: Int, priceId: Long) {
        analytics.Analytics.getInstance().track(analytics.Analytics.AnalyticsEvent.ADDED_TO_CART,
                "Vintage id", vintageId, "Bottle count", bottleCount, "Price id", priceId)
    }

    companion object {
        @JvmField
        var instance: CoreApplication? = null

        /** The most recently shown toast. */
        @JvmField
        var toast: Toast? = null

        @JvmStatic
        fun getInstance(): CoreApplication = instance!!

        /** The signed-in user's id, 0 when nobody is signed in. */
        @JvmStatic
        fun getUserId(): Long = getInstance().getPreferences().getLong("user_id", 0L)

        @JvmStatic
        fun getLanguage(): String = Locale.getDefault().language

        /** The country chosen in the settings, "us" when none is. */
        @JvmStatic
        fun getCountryCode(): String? = getInstance().getPreferences().getString("pref_key_country", "us")

        /** The state chosen in the settings, null when none is. */
        @JvmStatic
        fun getStateCode(): String? = getInstance().getPreferences().getString("pref_key_state", null)

        /** The currency chosen for prices, null when none is. */
        @JvmStatic
        fun getCurrencyCode(): String? = getInstance().getPreferences().getString("pref_key_currency", null)

        @JvmStatic
        fun showToast(messageResId: Int) = showToast(getInstance().getString(messageResId))

        @JvmStatic
        fun showToast(context: Context?, message: String?) = showToast(message)

        /** Shows a short toast on the main thread; [toast] then holds it. */
        @JvmStatic
        fun showToast(message: String?) {
            Handler(Looper.getMainLooper()).post {
                toast = Toast.makeText(instance, message, Toast.LENGTH_SHORT).also { it.show() }
            }
        }

        @JvmStatic
        fun showNoConnectionMessage(context: Context?) = showToast(R.string.no_internet_connection)
    }
}
