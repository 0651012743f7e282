/*
 * Fetches the wine preference profile for a logged-in user who has at least one purchase order and
 * saves it in WinePreferenceProfileStore. When the profile has a price mean, that value is also
 * written to shared preferences. With no session, or with a null or zero order count, no request
 * is made.
 */
package app.viewmodel.jobs

import com.soltator.viewModels.SplashViewModel
import storage.WinePreferenceProfileStore
import reporting.ErrorReporter
import app.support.SessionHelper

class MedianBottlePriceCoroutine(private val viewModel: SplashViewModel) {
    suspend fun run() {
        val loggedInUser = SessionHelper.currentUser()
        if (loggedInUser != null) {
            if ((loggedInUser.purchase_order_count ?: 0) > 0) {
                // An exception from the request or the save is reported and not rethrown.
                try {
                    val response = viewModel.api.getWinePreferenceProfile(loggedInUser.id.toLong()).execute()
                    if (response.isSuccessful) {
                        val profileBackend = response.body()
                        WinePreferenceProfileStore.saveWinePreferenceProfile(loggedInUser.id.toLong(), profileBackend)
                        val pricePrefs = profileBackend?.pricePreferences
                        val mean = pricePrefs?.mean
                        if (mean != null) {
                            // apply() queues the preference write without blocking this coroutine.
                            viewModel.sharedPreferences.edit().putFloat("median_bottle_price", mean).apply()
                        }
                    }
                } catch (e: Exception) {
                    ErrorReporter.getInstance().report(e)
                }
            }
        }
    }
}
