/*
 * Fetches the segments for a user id from the server and records them twice: as an analytics user
 * property and as a string set in shared preferences. The analytics and preferences objects are
 * obtained through entry points only when a response body arrives.
 */
package com.soltator.workers

import app.support.Analysis
import android.content.Context
import android.content.SharedPreferences
import androidx.work.WorkerParameters
import com.soltator.restmanager.vivinomodels.SegmentBackend
import java.io.IOException
import java.util.HashSet
import go.PreferencesEntryPoint
import retrofit2.Response
import app.di.entryPoint
import go.AnalyticsEntryPoint

class FetchUserSegmentsWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): Result {
        val userId = inputData.getLong("user_id", 0L)
        // A missing or non-positive `user_id` skips the request entirely.
        if (userId > 0L) {
            // An IOException becomes a null response, so it is handled exactly like an
            // unsuccessful reply: nothing is stored and nothing is retried.
            val response: Response<SegmentBackend>? = try {
                restInterface.getUserSegments(userId).execute()
            } catch (e: IOException) {
                null
            }

            if (response != null && response.isSuccessful) {
                response.body()?.also { segment ->
                    val analytics: Analysis =
                        (entryPoint(applicationContext, AnalyticsEntryPoint::class.java) as AnalyticsEntryPoint).analysis()
                    val pref: SharedPreferences =
                        (entryPoint(applicationContext, PreferencesEntryPoint::class.java) as PreferencesEntryPoint).getPreferences()

                    // This call runs even when `segment.segments` is null; only the preferences
                    // write below is guarded.
                    analytics.setUserProperty(segment.segments, "segments")
                    segment.segments?.let { set ->
                        // Copy the segments into a new HashSet before storing
                        pref.edit().putStringSet("segments", HashSet(set)).apply()
                    }
                }
            }
        }

        // Every path ends in success, so a failed fetch is never retried.
        return Result.success()
    }
}
