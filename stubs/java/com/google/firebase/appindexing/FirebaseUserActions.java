// Stand-in: Firebase App Indexing is not served by any registry this build reaches. Starting and
// ending an action complete at once; nothing is reported to any service.
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Records the start and end of user actions. */
public class FirebaseUserActions {

    private static FirebaseUserActions instance;

    public static synchronized FirebaseUserActions getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    public Task<Void> start(Action action) {
        return Tasks.forResult(null);
    }

    public Task<Void> end(Action action) {
        return Tasks.forResult(null);
    }
}
