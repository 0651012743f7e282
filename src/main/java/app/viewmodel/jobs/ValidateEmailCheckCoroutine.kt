/*
 * Checks an e-mail address with the backend and lets SiSuViewModel.handleEmailValidity choose the
 * next step, with startSignUpCheck passed as its fallback. A failed request, an empty body or a
 * thrown exception goes straight to startSignUpCheck. A thrown exception also tracks a
 * validation-timeout event, using the guest or the sign-up variant depending on isGuest.
 */
package app.viewmodel.jobs

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import com.soltator.viewModels.SiSuViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ValidateEmailCheckCoroutine(private val viewModel: SiSuViewModel, private val email: String) {
    suspend fun run() {
        try {
            val response = viewModel.api.getIsValidEmail(email).execute()
            val emailValidation = if(response.isSuccessful) response.body() else null
            if(emailValidation != null){
                SiSuViewModel.handleEmailValidity(viewModel, emailValidation, email, ::startSignUpCheck)
            }else {
                startSignUpCheck()
            }
        } catch (e: Exception) {
            startSignUpCheck()
            viewModel.tracker.track(
                if (viewModel.isGuest) Analytics.AnalyticsEvent.GUEST_EMAIL_SCREEN_VALIDATION_TIMEOUT else Analytics.AnalyticsEvent.SISU_EMAIL_SCREEN_VALIDATION_TIMEOUT
            )
        }
    }

    private fun startSignUpCheck() {
        // The same method value, 1, is stored on the view model and passed to
        // SignUpWithSocialCoroutine.
        viewModel.currentSiSuMethod = 1
        viewModel.validatedUserEmail = email
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            SignUpWithSocialCoroutine(viewModel, email, 1).run()
        }
    }
}
