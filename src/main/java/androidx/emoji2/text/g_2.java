package androidx.emoji2.text;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import android.widget.LinearLayout;
import android.widget.TextView;


import app.support.GoogleSignInHelper;
import app.support.NotificationFactory;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.AnimationUtils;

import com.soltator.workers.ScheduleNotificationWorker;

import java.util.Map;

import retrofit2.Response;
import rw.WineryHelper;


/**
 * Work posted to a thread or handler; the action number says which.
 * 3: show a wine promo's top review (fragment, review box, review).
 * 4: hand a Google account's token to the sign-in screen (helper, token, account).
 * 6: the wine page's second winery step, the winery itself (view model, vintage, wine): fetched and
 * stored for the sponsorship card; a sponsorship already loaded is posted again to show it.
 * 8: show a scheduled local notification (worker, message, the other keys of its input).
 */
public final class g_2 implements Runnable {

    /** One notification at a time: a new one replaces the last. */
    static final int NOTIFICATION_ID = 0;

    private final int a;
    private final Object b;
    private final Object c;
    private final Object d;

    public g_2(int action, Object target, Object first, Object second) {
        this.a = action;
        this.b = target;
        this.c = first;
        this.d = second;
    }

    @Override
    public void run() {
        switch (a) {
            case 3: {
                LinearLayout box = (LinearLayout) c;
                TextView note = new TextView(box.getContext());
                note.setText(((ReviewBackend) d).getNote());
                box.addView(note);
                AnimationUtils.showView(box);
                return;
            }
            case 4:
                ((GoogleSignInHelper) b).deliver((String) c, ((GoogleSignInAccount) d).getEmail());
                return;
            case 6: {
                VintageDetailsViewModel model = (VintageDetailsViewModel) b;
                try {
                    Response<WineryBackend> response = model.api.getWinery(((Wine) d).getWinery_id()).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        WineryHelper.saveWineryBackend(response.body());
                        if (model.getWinerySponsorship() != null) {
                            model.getWinerySponsorshipData().postValue(model.getWinerySponsorship());
                        }
                    }
                } catch (Throwable t) {
                    Log.e("VintageDetailsViewModel", "Throwable", t);
                }
                model.loadLatch.countDown();
                return;
            }
            case 8: {
                ScheduleNotificationWorker worker = (ScheduleNotificationWorker) b;
                @SuppressWarnings("unchecked")
                Map<String, String> data = (Map<String, String>) d;
                showNotification(worker.getAppContext(), (String) c, data);
                return;
            }
            default:
                throw new IllegalStateException("g_2 action " + a);
        }
    }

    /**
     * A notification with the message as its text. The title defaults to the app name; cta_url
     * opens on a tap (else the app starts) and cta_text labels a button to it. Without a message
     * nothing is shown.
     */
    private static void showNotification(Context context, String message, Map<String, String> data) {
        if (message == null) {
            return;
        }
        Notification notification = NotificationFactory.createNotification(context.getResources(), message, data);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(notification.getChannelId(), notification.getChannelId(), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(NOTIFICATION_ID, notification);
    }
}
