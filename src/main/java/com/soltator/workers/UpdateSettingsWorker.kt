package com.soltator.workers

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import com.google.gson.JsonObject
import com.soltator.CoreApplication
import java.io.IOException

/**
 * Sends one setting of the signed-in user ("key" = "value" in its input) to the backend.
 */
class UpdateSettingsWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
    override fun doConnectedWork(): Result {
        val key = getString("key")
        val userId = CoreApplication.getUserId()
        if (key == null || userId <= 0) {
            return Result.failure()
        }
        val settings = JsonObject()
        settings.addProperty(key, getString("value"))
        return try {
            if (restInterface.updateUserSettings(userId, settings).execute().isSuccessful) success() else Result.retry()
        } catch (e: IOException) {
            Result.retry()
        }
    }

    companion object {
        /** Queues sending key = value, replacing a send of the same key still waiting. */
        @JvmStatic
        fun enqueueSetting(key: String, value: String?) {
            val data = Data.Builder().putString("key", key).putString("value", value).build()
            ConnectedWorker.enqueueUnique("update_setting_$key", data, UpdateSettingsWorker::class.java, ExistingWorkPolicy.REPLACE)
        }
    }
}
