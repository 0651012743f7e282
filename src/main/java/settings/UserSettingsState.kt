package settings

/**
 * Whether the signed-in user's settings are being loaded from the server right now.
 */
object UserSettingsState {
    @JvmField
    var isLoading: Boolean = false
}
