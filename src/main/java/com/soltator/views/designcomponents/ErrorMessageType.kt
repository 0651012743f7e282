package com.soltator.views.designcomponents

/**
 * How an input field's error weighs: a warning lets the user go on, a blocker does not.
 */
enum class ErrorMessageType {
    WARNING,
    BLOCKER
}
