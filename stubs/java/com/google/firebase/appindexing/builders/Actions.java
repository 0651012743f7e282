// Stand-in: Firebase App Indexing is not served by any registry this build reaches. Builds the
// plain Action of the stand-in; nothing is sent anywhere.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

/** Factory for the common actions. */
public final class Actions {

    private Actions() {
    }

    /** The action of viewing the content named name at url. */
    public static Action newView(String name, String url) {
        return new Action(name, url);
    }
}
