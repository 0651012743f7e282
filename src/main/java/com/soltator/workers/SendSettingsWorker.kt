package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.google.gson.JsonObject
import com.soltator.CoreApplication
import settings.SyncedSettingsListener
import java.io.IOException

/**
 * Sends the signed-in user's synced profile settings (SyncedSettingsListener.syncedKeys) to the
 * backend in one settings update, each under its key less the "pref_key_"/"prefs_" prefix
 * ("localeCode" as "language"). Keys with no stored value are left out.
 */
class SendSettingsWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
    override fun doConnectedWork(): Result {
        val userId = CoreApplication.getUserId()
        if (userId <= 0) {
            return Result.failure()
        }
        val settings = JsonObject()
        val stored = preferences.all
        for (key in SyncedSettingsListener.syncedKeys) {
            val name = if (key == "localeCode") "language" else key.removePrefix("pref_key_").removePrefix("prefs_")
            when (val value = stored[key]) {
                is Boolean -> settings.addProperty(name, value)
                is Number -> settings.addProperty(name, value)
                null -> {}
                else -> settings.addProperty(name, value.toString())
            }
        }
        return try {
            if (restInterface.updateUserSettings(userId, settings).execute().isSuccessful) success() else Result.retry()
        } catch (e: IOException) {
            Result.retry()
        }
    }
}
