package app.help;

/**
 * The help center's articles the app links to.
 */
public enum HelpTopic {
    HOW_DOES_IT_WORK,
    SOLTATOR_WINE_CLUB
}
