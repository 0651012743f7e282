package app.viewmodel.jobs

import app.support.SignupFragment
import com.soltator.viewModels.SiSuViewModel

/**
 * Continues into sign-up once no account was found to sign in to: an email sign-up (method
 * SiSuViewModel.EMAIL) goes on to the password step through signUpSuccessEvent, a Google or
 * Facebook one straight to the details step, which is prefilled from the provider.
 */
class SignUpWithSocialCoroutine(
    private val viewModel: SiSuViewModel,
    private val email: String?,
    private val siSuMethod: Int
) {
    suspend fun run() {
        viewModel.setLoading(false)
        if (email != null) {
            viewModel.emailLiveData.postValue(email)
        }
        if (siSuMethod == SiSuViewModel.EMAIL) {
            viewModel.signUpSuccessEvent.postValue(true)
        } else {
            viewModel.userLiveData.postValue(SignupFragment.UserSignupDetailsFragment)
        }
    }
}
