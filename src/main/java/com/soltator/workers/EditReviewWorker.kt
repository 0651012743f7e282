/*
 * Pushes a local review edit to the server and applies the server's reply to the local database.
 * `enqueueEdit` packs the review, and the user vintage if there is one, into a work request and
 * chains it after unfinished work with the same name. `doConnectedWork` then reads
 * `local_review_id`, `note`, `rating` and `local_user_vintage_id` from the input, sends the
 * update, and writes the returned note and rating back. It also posts events so listeners can
 * refresh.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.databasemanager.vivinomodels.Review
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.restmanager.vivinomodels.ReviewBackend
import events.ReviewUpdatedEvent
import events.VintageUpdatedEvent
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import app.work.WorkRequestBuilder

class EditReviewWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
    companion object {
        @JvmStatic
        fun enqueueEdit(context: Context, item: Review, vintage: UserVintage?) {
            val workerBuilder = WorkRequestBuilder(EditReviewWorker::class.java)
            workerBuilder.tag = "queue_review"
            workerBuilder.addInputData(item)
            if (vintage != null) {
                workerBuilder.addInputData(vintage)
            }
            System.currentTimeMillis()
            val workRequest = workerBuilder.build()
            // APPEND_OR_REPLACE queues this edit after any unfinished work under the same name, so
            // successive edits run in order, or starts a new chain if that work failed.
            WorkManager.getInstance(context).beginUniqueWork(workRequest.tags.elementAt(0), ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest).enqueue()
        }
    }

    override fun doConnectedWork(): Result {
        // A missing id defaults to 0L; if no review loads for that id, the worker skips every step
        // and still reports success.
        val localId = inputData.getLong("local_review_id", 0L)
        val comment = inputData.getString("note")
        val rating = inputData.getFloat("rating", 0f)
        val localUserVintageId = inputData.getLong("local_user_vintage_id", 0L)
        val localReview: Review? = daoSession.reviewDao.load(localId)
        localReview?.also {
            var result: ReviewBackend? = null
            try {
                // The request uses the stored review's `id` field, not `localId`, and the rating
                // and note from the input data, not from the stored review.
                val response = restInterface.updateReview(it.id, rating, comment).execute()

                // A non-successful HTTP response leaves `result` null. The local row is then left
                // unchanged, but the events are still posted and success is returned with no
                // retry.
                if (response.isSuccessful) {
                    result = response.body()
                }
            } catch (ex: IOException) {
                // Only an IOException leads to a retry.
                return Result.retry()
            }

            val userVintageDao = daoSession.userVintageDao
            val userVintage = userVintageDao.load(localUserVintageId)

            // Without a local user vintage row, the review is not updated and
            // `VintageUpdatedEvent` is skipped. `ReviewUpdatedEvent` is still posted.
            if (userVintage != null) {
                result?.also {
                    localReview.apply {
                        // The values written come from the server's response body, so the local
                        // row matches what the server stored.
                        this.note = it.note
                        this.rating = it.rating
                        this.user_vintage_id = localUserVintageId
                    }.update()
                }

                EventBus.getDefault().post(VintageUpdatedEvent(userVintage.vintage_id))
            }
            EventBus.getDefault().post(ReviewUpdatedEvent())
        }
        return success()
    }
}
