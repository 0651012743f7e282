/*
 * Validates an e-mail address with the backend and posts signUpSuccessEvent as true for each
 * outcome it handles itself: an unsuccessful response, an empty body or an IOException. Only a
 * non-null validation result goes through handleEmailValidity, whose callback posts the same true
 * value.
 */
package app.viewmodel.jobs

import com.soltator.restmanager.jsonModels.EmailValidityCheckModel
import com.soltator.viewModels.SiSuViewModel
import retrofit2.Response
import java.io.IOException

class ValidateEmailCoroutine(private val viewModel: SiSuViewModel, private val email: String) {
    suspend fun run() {
        try {
            val response: Response<EmailValidityCheckModel?>  = viewModel.api.getIsValidEmail(email).execute()
            if (response.isSuccessful) {
                val validationResult: EmailValidityCheckModel? = response.body()
                if(validationResult != null){
                    SiSuViewModel.handleEmailValidity(viewModel, validationResult, email) {
                        viewModel.signUpSuccessEvent.postValue(true)
                    }
                } else {
                    viewModel.signUpSuccessEvent.postValue(true)
                }
            } else {
                viewModel.signUpSuccessEvent.postValue(true)
            }
        } catch (e: IOException) {
            viewModel.signUpSuccessEvent.postValue(true)
        }
    }
}
