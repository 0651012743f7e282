package app.help;

import app.requests.HelpArticleRequest;

/**
 * Stand-in for the help center SDK, an outside service that can't be reached here: no article is
 * ever shown, and the request's listener is never called.
 */
public final class HelpCenter {

    private HelpCenter() {
    }

    /** Would show the help articles the request asks for; here nothing opens. */
    public static void open(HelpArticleRequest request) {
    }
}
