package com.soltator.workers

import android.content.Context
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.work.WorkRequestBuilder
import com.soltator.CoreApplication
import com.soltator.databasemanager.vivinomodels.Activity
import database.DatabaseHelper
import java.io.IOException

/**
 * Takes the signed-in user's like off an activity. enqueue takes it off the stored statistics
 * and the user's context at once; this work sends it.
 */
class ActivityUnlikeWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
    companion object {
        /** likeId is the like being taken off, or null; the server takes it off by activity. */
        @JvmStatic
        fun enqueue(activity: Activity, activityId: Long?, likeId: Long?) {
            if (activityId == null) {
                return
            }
            activity.activityStatistics?.let {
                it.likes_count = maxOf(0, (it.likes_count ?: 0) - 1)
                DatabaseHelper.getActivityStatisticsDao().update(it)
            }
            if (activity.userContext?.like_id != null) {
                ActivityLikeWorker.storeLikeId(activity, null)
            }
            val builder = WorkRequestBuilder(ActivityUnlikeWorker::class.java)
            builder.dataBuilder.putLong("activity_id", activityId)
            WorkManager.getInstance(CoreApplication.getInstance()).enqueue(builder.build())
        }
    }

    /** An activity the server has no like on counts as unliked. */
    override fun doConnectedWork(): Result {
        val activityId = getLong("activity_id")
        return try {
            val response = restInterface.unlikeActivity(activityId).execute()
            if (response.isSuccessful || response.code() == 404) success() else Result.failure()
        } catch (e: IOException) {
            Result.retry()
        }
    }
}
