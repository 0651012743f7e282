package roles

/**
 * The signed-in user's roles as the server last listed them (e.g. staff roles that unlock tools).
 */
object UserRoles {
    private var roles: List<String> = emptyList()

    /** Keeps the roles the server sent; none when it sent nothing. */
    @JvmStatic
    fun setRoles(roles: List<String>?) {
        this.roles = roles ?: emptyList()
    }
}
