/*
 * Wraps a Stripe CardNumberEditText inside the shared text input layout and keeps its brand icon
 * in step with what is typed. createEditText builds the field and stores it, the constructor then
 * attaches a watcher to it, and the brand getter reads the field's current brand. After each edit
 * the watcher clears any error, picks the icon and calls setSmokeColor.
 */
package com.soltator.checkout.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import com.stripe.android.model.CardBrand
import com.stripe.android.view.CardNumberEditText
import com.soltator.views.TextInputLayoutWithEditText
import brands.CardBrandIcons

class CardNumberTextInputLayout : TextInputLayoutWithEditText {
    var cardNumberEditText: CardNumberEditText? = null
        private set

    /**
     * Falls back to CardBrand.Unknown when there is no field yet or the field reports no brand, so
     * callers never get null.
     */
    val brand: CardBrand
        get() {
            if (cardNumberEditText != null) {
                val cardBrand = cardNumberEditText!!.cardBrand
                if (cardBrand != null) {
                    return cardBrand
                }
            }
            return CardBrand.Unknown
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Because of the ?. call, no watcher is attached if cardNumberEditText is still null when
        // this body runs.
        cardNumberEditText?.addTextChangedListener(CardNumberTextWatcher())
    }

    override fun createEditText(): EditText {
        cardNumberEditText = CardNumberEditText(context)
        initializeEditTextProperty(cardNumberEditText!!)
        return cardNumberEditText!!
    }

    inner class CardNumberTextWatcher : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            if (cardNumberEditText != null) {
                cardNumberEditText!!.error = null
            }

            cardNumberEditText?.let {
                // The icon is left as it was when the field reports no brand at all.
                it.cardBrand?.let { cardBrand ->
                    // An empty field shows the unknown brand icon
                    var brand: CardBrand = CardBrand.Unknown
                    // For example, with one digit typed the field's brand icon is shown; after
                    // deleting back to an empty field the Unknown icon returns, even though
                    // cardBrand is non-null.
                    cardNumberEditText?.text?.let { text ->
                        if (text.length != 0) {
                            brand = cardBrand
                        }
                    }
                    setCompoundDrawable(CardBrandIcons.iconFor(brand), null)
                }
            }

            setSmokeColor()
        }
    }
}
