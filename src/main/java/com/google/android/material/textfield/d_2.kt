package com.google.android.material.textfield

import android.view.View
import app.support.DateFormats
import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment
import com.soltator.fragments.sisu.UserSignupDetailsFragment
import com.soltator.models.InputFieldErrorModel
import com.soltator.views.designcomponents.ErrorMessageType
import soltator.web.app.R

/**
 * Focus changes, by kind. Kind 5: the country picker's search closes the keyboard once it loses
 * the focus. Kind 6: leaving the sign-up first name empty shows its error at once.
 */
class d_2(private val target: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            5 -> if (!hasFocus) DateFormats.hideKeyboard((target as SelectCountryAndStateWithSearchDialogFragment).activity, view)
            6 -> {
                val fragment = target as UserSignupDetailsFragment
                val field = fragment.binding.customViewFirstName
                if (!hasFocus && field.text.isBlank()) {
                    field.enableErrorMessage(InputFieldErrorModel(ErrorMessageType.BLOCKER, fragment.getString(R.string.remember_first_name)))
                }
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
