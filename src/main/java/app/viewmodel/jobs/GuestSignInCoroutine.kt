package app.viewmodel.jobs

import api.CountryCodeHelper
import com.soltator.viewModels.SiSuViewModel

/**
 * Runs before a guest signs in to an account: keeps the guest session's access token (in the view
 * model and as "GUEST_USER_TOKEN"), so that SiSuViewModel.mergeUsers can merge the guest's data
 * into the account once the sign-in has replaced the session.
 */
class GuestSignInCoroutine(private val viewModel: SiSuViewModel) {
    suspend fun run() {
        val token = CountryCodeHelper.currentToken?.accessToken ?: return
        viewModel.guestUserToken = token
        viewModel.sharedPreferences.edit().putString("GUEST_USER_TOKEN", token).apply()
    }
}
