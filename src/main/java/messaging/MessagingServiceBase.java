package messaging;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.soltator.firebase.FcmListenerService;

import app.di.DependencyInjectionExtensionsKt;
import go.PreferencesEntryPoint;

/**
 * Hilt base of the push message service: gives it the app's preferences from the application
 * component before it starts.
 */
public abstract class MessagingServiceBase extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        ((FcmListenerService) this).preferences = DependencyInjectionExtensionsKt.entryPoint(getApplicationContext(), PreferencesEntryPoint.class).getPreferences();
        super.onCreate();
    }
}
