package launchers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soltator.activities.MainActivity;

/** Opens the app's main screen from another one, with the extras given (or none). */
public final class ScreenLauncher {
    private ScreenLauncher() {
    }

    public static void open(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
