package com.google.android.material.datepicker

import android.view.View
import app.support.DateFormats
import com.soltator.fragments.sisu.UserSignupDetailsFragment

/**
 * Focus changes, by kind. Kind 3: a tap beside the sign-up details fields moves the focus to the
 * form itself, which closes the keyboard.
 */
class d_2(private val target: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            3 -> if (hasFocus) DateFormats.hideKeyboard((target as UserSignupDetailsFragment).activity, view)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
