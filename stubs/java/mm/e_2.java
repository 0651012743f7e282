package mm;

import android.app.Activity;
import android.content.Intent;

import app.auth2.SessionException;
import app.auth2.TwitterCallback;

/**
 * STAND-IN for Twitter Kit's sign-in client (com.twitter.sdk.android:twitter-core, which no
 * registry serves): Twitter can't be reached here, so a(...) tells the callback at once that the
 * sign-in failed, and b(...) (the sign-in screen's result, request code 140) has nothing to finish.
 */
public final class e_2 {

    public void a(Activity activity, TwitterCallback<?> callback) {
        callback.failure(new SessionException("Twitter sign-in is not available"));
    }

    public void b(int requestCode, int resultCode, Intent data) {
    }
}
