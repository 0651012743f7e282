/*
 * Wraps a Stripe CvcEditText in the shared text input layout, caps its length and clears its error
 * on every keystroke. The constructor applies the default three-character limit before it attaches
 * the watcher.
 */
package com.soltator.checkout.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import com.stripe.android.view.CvcEditText
import com.soltator.views.TextInputLayoutWithEditText

class CvcTextInputLayout : TextInputLayoutWithEditText {
    var cvcEditText: CvcEditText? = null
        private set
    private val cvcLength = 3

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        setInputFilters()
        // The work runs in onTextChanged, so the error and the smoke colour update as each
        // character changes rather than after the edit settles.
        cvcEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (cvcEditText != null) {
                    cvcEditText!!.error = null
                }

                setSmokeColor()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    override fun createEditText(): EditText {
        cvcEditText = CvcEditText(context)
        initializeEditTextProperty(cvcEditText!!)
        return cvcEditText!!
    }

    /**
     * Replaces the field's whole filter array with one length filter. For example,
     * setInputFilters(4) lets a fourth digit through, and each later call drops the previous cap.
     */
    fun setInputFilters(maxLength: Int = cvcLength) {
        cvcEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }
}
