package com.soltator.models

import com.soltator.views.designcomponents.ClickablePatternType
import com.soltator.views.designcomponents.ErrorMessageType

/**
 * An error to show under an input field: its weight, its text, and whether part of the text (of
 * the given pattern type) can be tapped.
 */
data class InputFieldErrorModel(
    val errorMessageType: ErrorMessageType,
    val errorString: String?,
    val errorClickable: Boolean = false,
    val clickablePatternType: ClickablePatternType? = null
)
