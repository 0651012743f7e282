/*
 * Dispatches on the kind fixed at construction: kind 5 treats the target as the sign-up details
 * fragment, and any other kind throws when focus changes.
 */
package com.stripe.android.paymentsheet.ui

import android.view.View
import com.soltator.fragments.sisu.UserSignupDetailsFragment
import com.soltator.models.InputFieldErrorModel
import com.soltator.views.designcomponents.ErrorMessageType
import soltator.web.app.R

/** Focus changes, by kind. Kind 5: leaving the sign-up last name empty shows its error at once. */
class g_2(private val target: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            5 -> {
                // Kind 5 needs this fragment as its target, or the cast throws.
                val fragment = target as UserSignupDetailsFragment
                val field = fragment.binding.customViewLastName
                // Checks only when focus leaves the field; isBlank counts whitespace-only text
                // such as "  " as empty, and this listener never clears the error.
                if (!hasFocus && field.text.isBlank()) {
                    field.enableErrorMessage(InputFieldErrorModel(ErrorMessageType.BLOCKER, fragment.getString(R.string.remember_last_name)))
                }
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
