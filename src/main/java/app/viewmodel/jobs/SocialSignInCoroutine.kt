/*
 * Signs in with a Google or Facebook token and reports the outcome through mergeFailureEvent. A
 * guest session is signed in first and awaited. After a successful social login, the user is
 * fetched and applied and their roles are loaded. A 403 hands off to SignUpWithSocialCoroutine
 * with the stored validated e-mail, while any other failure or an IOException posts false.
 */
package app.viewmodel.jobs

import api.CountryCodeHelper
import androidx.lifecycle.viewModelScope
import com.soltator.jsonModels.SocialNetwork
import com.soltator.viewModels.SiSuViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.IOException

class SocialSignInCoroutine(
    private val viewModel: SiSuViewModel,
    private val networkType: Int,
    private val token: String,
    private val tokenSecret: String?
) {
    suspend fun run() {
        try {
            if (viewModel.isGuest) {
                // async followed by await keeps the social login from starting until the guest
                // sign-in has finished.
                viewModel.viewModelScope.async(Dispatchers.IO) {
                    GuestSignInCoroutine(viewModel).run()
                }.await()
            }
            // A networkType of 3 selects Google, and every other value selects Facebook.
            val socialSignInResponse = if (networkType == 3) {
                CountryCodeHelper.loginWithSocialNetwork(SocialNetwork.google, this.token, tokenSecret)
            } else {
                CountryCodeHelper.loginWithSocialNetwork(SocialNetwork.facebook, this.token, tokenSecret)
            }
            if (socialSignInResponse.isSuccessful) {
                val userResponse = viewModel.api.getUser(null).execute()
                if (userResponse.isSuccessful) {
                    userResponse.body()?.let { SiSuViewModel.applyUserBackend(viewModel, it) }
                    SiSuViewModel.fetchUserRoles(viewModel)
                    // True is posted whenever the user request succeeded, even with a null body,
                    // because in that case applyUserBackend is simply skipped.
                    viewModel.mergeFailureEvent.postValue(true)
                } else {
                    viewModel.mergeFailureEvent.postValue(false)
                }
            } else {
                // 403: continue with the sign-up flow for the validated e-mail
                if (socialSignInResponse.raw().code == 403) {
                    val email = viewModel.validatedUserEmail
                    viewModel.currentSiSuMethod =  networkType
                    viewModel.validatedUserEmail = email
                    // The sign-up job is launched without being awaited.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        SignUpWithSocialCoroutine(viewModel, email, networkType).run()
                    }
                } else {
                    viewModel.mergeFailureEvent.postValue(false)
                }
            }
        } catch (e: IOException) {
            viewModel.mergeFailureEvent.postValue(false)
        }
    }
}
