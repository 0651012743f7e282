// Stand-in: Firebase App Indexing is not served by any registry this build reaches. This plain
// class keeps the shape the app uses (an action a view of a page is recorded as); it indexes
// nothing.
package com.google.firebase.appindexing;

/** A user action on a piece of content: its name and the content's URL. */
public class Action {

    private final String name;
    private final String url;

    public Action(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
