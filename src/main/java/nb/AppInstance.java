package nb;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * A Firebase app as the performance transport reads it: its context and options.
 */
public final class AppInstance {

    /** The options the app was set up with. */
    public static final class Options {
        public final String applicationId;

        public Options(String applicationId) {
            this.applicationId = applicationId;
        }
    }

    public final Context context;
    public final Options options;
    private final FirebaseApp app;

    public AppInstance(FirebaseApp app) {
        this.app = app;
        this.context = app.getApplicationContext();
        this.options = new Options(app.getOptions().getApplicationId());
    }

    /** Throws IllegalStateException once the app has been deleted. */
    public void checkAlive() {
        app.getApplicationContext();
    }
}
