/*
 * Handles push messages and token refreshes. Each incoming message is handed to an ActionRunnable
 * on a fresh single-thread executor. Each new token is stored in preferences and passed to the
 * Adjust SDK, and for a logged-in user it is also passed to CountryCodeHelper.
 */
package com.soltator.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import api.CountryCodeHelper;

import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.RemoteMessage;
import com.soltator.CoreApplication;
import android.app.Notification;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.support.NotificationFactory;

import app.tasks2.ActionRunnable;

import messaging.MessagingServiceBase;

import org.json.JSONException;

public class FcmListenerService extends MessagingServiceBase {

  public static final int DEFAULT_ID = 0;

  /**
   * Builds the notification from the sender and data map, then shows it; a JSONException while
   * showing is logged and swallowed, so callers never see it.
   */
  public static void handleNotification(Context context, String from, Map<String, String> data) {
    Notification notification =
        NotificationFactory.createNotification(context.getResources(), from, data);
    try {
      NotificationFactory.showNotification(context, notification);
    } catch (JSONException e) {
      Log.e("FcmListenerService", "JSONException: " + e);
    }
  }

  public SharedPreferences preferences;

  @Override
  public final void onMessageReceived(RemoteMessage message) {
    // A new executor per message runs the work off the calling thread; shutdown lets the queued
    // task finish but accepts no more, so each executor serves one task.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.execute(new ActionRunnable(15, this, message));
    executor.shutdown();
  }

  @Override
  public final void onNewToken(String token) {
    preferences.edit().putString("push_token", token).apply();
    Adjust.setPushToken(token, getApplicationContext());
    // Only a logged-in user has a token to send
    if (CoreApplication.getUserId() > 0) {
      CountryCodeHelper.updatePushToken(token);
    }
  }
}
