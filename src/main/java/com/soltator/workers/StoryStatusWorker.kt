/*
 * Fetches a story from the server and copies its activity id onto the local activity row. The
 * local row is found by the activity_id input, and the story is looked up by that row's object_id.
 * After the update, the FEED view link that pointed at the old id is moved to the new id, and a
 * StoryUpdatedEvent is posted. Enqueuer names the work after the activity id and appends to any
 * chain of that name, so runs for one activity execute in order.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.databasemanager.vivinomodels.Activity
import com.soltator.databasemanager.vivinomodels.ViewToActivity
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao
import com.soltator.jsonModels.ActivityItemBase
import com.soltator.jsonModels.StoryBackend
import events.StoryUpdatedEvent
import app.work.WorkRequestBuilder
import java.io.IOException

class StoryStatusWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {
    override fun doConnectedWork(): Result {
        val activityItemId = getLong("activity_id")
        // An id of 0 is treated as missing and fails without a retry.
        if (activityItemId == 0L) {
            return Result.Failure()
        }
        // If the local row no longer exists, the work fails for good instead of retrying.
        val activity = daoSession.activityDao.load(activityItemId) ?: return Result.Failure()
        val storyId: Long = activity.object_id
        try {
            val storyResponse = restInterface.getStory(storyId).execute()
            if (!storyResponse.isSuccessful()) {
                return Result.Retry()
            }
            val storyBackend: StoryBackend? = storyResponse.body()
            val storyActivity: ActivityItemBase? = storyBackend?.activity
            // A body whose id differs from the requested one retries, as does a body without an
            // activity. For example, a request for 42 that returns 43 retries.
            if (storyBackend?.id != storyId || storyActivity == null) {
                return Result.Retry()
            }
            // The view link below is still looked up by activityItemId, the id captured before
            // this reassignment.
            activity.id = storyActivity.id;
            activity.update()

            val viewToActivityQuery =
                daoSession.viewToActivityDao.queryBuilder().where(
                    ViewToActivityDao.Properties.ActivityId.eq(activityItemId),
                    ViewToActivityDao.Properties.View.eq(ViewToActivity.ViewType.FEED.number())
                );
            // With limit(1), unique() sees at most one row even if several FEED links match.
            viewToActivityQuery.limit(1);
            val viewToActivity: ViewToActivity? = viewToActivityQuery.unique();
            if (viewToActivity != null) {
                viewToActivity.activityId = activity.id;
                viewToActivity.update();
            }

            postEvent(StoryUpdatedEvent())
        } catch (e: IOException) {
            return Result.Retry()
        }

        return success()
    }

    object Enqueuer {
        @JvmStatic
        fun enqueue(context: Context, activity: Activity) {
            // Activity id 42 gives the name "StoryStatusWorker42".
            val uniqueWorkName =
                "StoryStatusWorker" + activity.id
            val workBuilder = WorkRequestBuilder(StoryStatusWorker::class.java)
            workBuilder.tag = uniqueWorkName
            workBuilder.addInputData(activity)

            val storyStatusWorker: OneTimeWorkRequest = workBuilder.build()

            // APPEND queues this request after any unfinished work with the same name instead of
            // replacing it.
            WorkManager.getInstance(context).beginUniqueWork(
                storyStatusWorker.tags.elementAt(0),
                ExistingWorkPolicy.APPEND, storyStatusWorker
            ).enqueue()
        }
    }
}
