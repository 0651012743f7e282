package com.soltator.models

/**
 * A country picked at sign-up, by name and code, with the state picked in it (only the US asks
 * for one) and that state's code where it is known.
 */
data class Country(
    val name: String,
    val code: String,
    val state: String?,
    val stateCode: String? = null
)
