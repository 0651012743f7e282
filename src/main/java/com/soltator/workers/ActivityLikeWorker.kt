package com.soltator.workers

import android.content.Context
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.work.WorkRequestBuilder
import com.soltator.CoreApplication
import com.soltator.databasemanager.vivinomodels.Activity
import com.soltator.databasemanager.vivinomodels.UserContext
import database.DatabaseHelper
import java.io.IOException

/**
 * Likes an activity (a review in a feed or on a wine page) for the signed-in user. enqueue counts
 * the like in the stored statistics at once; this work sends it and keeps the like's id in the
 * user's context of the activity.
 */
class ActivityLikeWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
    companion object {
        @JvmStatic
        fun enqueue(activityId: Long?) {
            if (activityId == null) {
                return
            }
            DatabaseHelper.getActivityDao().load(activityId)?.activityStatistics?.let {
                it.likes_count = (it.likes_count ?: 0) + 1
                DatabaseHelper.getActivityStatisticsDao().update(it)
            }
            val builder = WorkRequestBuilder(ActivityLikeWorker::class.java)
            builder.dataBuilder.putLong("activity_id", activityId)
            WorkManager.getInstance(CoreApplication.getInstance()).enqueue(builder.build())
        }

        /** Stores the like's id (null once unliked) in the activity's user context. */
        @JvmStatic
        fun storeLikeId(activity: Activity, likeId: Long?) {
            var userContext = activity.userContext
            if (userContext == null) {
                userContext = UserContext()
                DatabaseHelper.getUserContextDao().insert(userContext)
                activity.user_context_id = userContext.id
                activity.update()
            }
            userContext.like_id = likeId
            DatabaseHelper.getUserContextDao().update(userContext)
        }
    }

    override fun doConnectedWork(): Result {
        val activityId = getLong("activity_id")
        return try {
            val response = restInterface.likeActivity(activityId).execute()
            if (!response.isSuccessful) {
                return Result.failure()
            }
            val activity = DatabaseHelper.getActivityDao().load(activityId)
            if (activity != null) {
                storeLikeId(activity, response.body()?.get("id")?.asLong)
            }
            success()
        } catch (e: IOException) {
            Result.retry()
        }
    }
}
