package app.support

/**
 * The step of the sign-up flow the screen shows next.
 */
enum class SignupFragment {
    UserSignupDetailsFragment
}
