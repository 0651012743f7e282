package app.help;

/**
 * Which of the help center's articles a search for help covers.
 */
public enum HelpScope {
    ALL
}
