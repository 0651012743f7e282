/*
 * Copies five string inputs into a bundle and splits them apart. `message` becomes the body text,
 * while `title`, `cta_text`, `cta_url` and `category` go into a map. The body, the map and this
 * worker are then handed to `g_2` on a new thread. `doWork` returns success immediately, without
 * waiting for that thread.
 */
package com.soltator.workers

import android.content.Context
import android.os.Bundle
import androidx.emoji2.text.g_2
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.HashMap
import soltator.web.app.R

open class ScheduleNotificationWorker(val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {

        val data = Bundle()
        data.putString("message", inputData.getString("message"))
        data.putString("title", inputData.getString("title"))
        data.putString("cta_text", inputData.getString("cta_text"))
        data.putString("cta_url", inputData.getString("cta_url"))
        data.putString("category", inputData.getString("category"))

        // The loop below replaces this default with the `message` value, which can be null when
        // that input is absent.
        var pushBody: String? = appContext.getString(R.string.app_name)
        val objectMap = HashMap<String, String?>()
        data.keySet().forEach { key ->
            val value = data.getString(key)
            if ("message" == key) {
                pushBody = value
            } else {
                // The map always receives these four keys, each possibly with a null value.
                objectMap[key] = value
            }
        }

        // The thread's outcome is not observed, so the worker reports success even if that work
        // fails.
        Thread(g_2(8, this, pushBody, objectMap)).start()

        return Result.success()
    }

}
