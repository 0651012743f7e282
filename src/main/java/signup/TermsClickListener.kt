package signup

import android.view.View
import com.soltator.fragments.sisu.UserSignupDetailsFragment
import listeners.OnTextClickListener

/** A tap on the terms text of the sign-up details step opens the terms and conditions. */
class TermsClickListener(private val fragment: UserSignupDetailsFragment) : OnTextClickListener {
    override fun onClick(view: View) {
        fragment.openLegalPage("terms")
    }
}
