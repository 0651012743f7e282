/*
 * Wraps a Stripe ExpiryDateEditText in the shared text input layout. It clears the field's error
 * on each change and routes the field's error messages through an ErrorMessageListener bound to
 * this layout. validatedDate reads through to the field, and setExpiryDate fills the field from a
 * numeric month and year.
 */
package com.soltator.checkout.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import com.stripe.android.model.ExpirationDate
import com.stripe.android.view.ExpiryDateEditText
import com.soltator.views.TextInputLayoutWithEditText
import collections.CollectionUtils
import strings.Strings
import strings.StringPadding
import errors.ErrorMessageListener

class ExpiryDateTextInputLayout : TextInputLayoutWithEditText {
    var expiryEditText: ExpiryDateEditText? = null
        private set

    val validatedDate: ExpirationDate.Validated?
        get() = expiryEditText?.validatedDate

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        expiryEditText?.addTextChangedListener(ExpiryDateTextWatcher())
        // The listener is given this layout and its context, so the field's error messages are
        // handled at the layout level.
        expiryEditText?.setErrorMessageListener(ErrorMessageListener(this, context))
    }

    override fun createEditText(): EditText {
        expiryEditText = ExpiryDateEditText(context)
        initializeEditTextProperty(expiryEditText!!)
        return expiryEditText!!
    }

    /**
     * A null month or year becomes an empty string rather than being left out, so both parts still
     * go into the "/" join. Only the year goes through StringPadding.pad with the argument 2; the
     * month is not padded.
     */
    fun setExpiryDate(month: Int?, year: Int?) {
        expiryEditText?.setText(CollectionUtils.join(listOf(
                Strings.format(month?.toString() ?: ""),
                Strings.format(year?.let { StringPadding.pad(2, it.toString()) } ?: "")
        ), "/"))
    }

    inner class ExpiryDateTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        /**
         * The error and colour reset on every change, so a stale error vanishes as soon as the
         * user edits.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (expiryEditText != null) {
                expiryEditText!!.error = null
            }

            setSmokeColor()
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }
}
