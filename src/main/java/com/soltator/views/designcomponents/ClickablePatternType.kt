package com.soltator.views.designcomponents

/**
 * The kind of text in an error message that the user can tap, e.g. a suggested email address.
 */
enum class ClickablePatternType {
    EMAIL
}
