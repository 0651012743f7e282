package signup

import androidx.fragment.app.DialogFragment
import com.soltator.dialogfragments.TermsAndConditionsDialogFragment
import com.soltator.fragments.sisu.UserSignupDetailsFragment

/**
 * The terms dialog of the sign-up details step: accepting turns the terms switch on and submits
 * the form (the dialog opens only once the rest of it is valid); either answer closes the dialog.
 */
class TermsAcceptedListener(private val fragment: UserSignupDetailsFragment) :
    TermsAndConditionsDialogFragment.TermsAndConditionsListener {

    override fun onAccept() {
        close()
        fragment.binding.switchTnc.isChecked = true
        fragment.submitSignup()
    }

    override fun close() {
        (fragment.parentFragmentManager.findFragmentByTag("TermsAndConditionsDialogFragment") as? DialogFragment)?.dismiss()
    }
}
