package com.soltator.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.work.WorkRequestBuilder
import com.soltator.CoreApplication
import com.soltator.databasemanager.vivinomodels.Review
import com.soltator.databasemanager.vivinomodels.UserVintageDao
import database.DatabaseHelper
import java.io.IOException

/**
 * Deletes a review on the server. The local row goes at once, in delete; this work then sends
 * the deletion, queued behind any unsent edit of the same review.
 */
class DeleteReviewWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
    companion object {
        /**
         * Removes the local review and its links from the user's wines, and queues the server
         * deletion when the review has a server id.
         */
        @JvmStatic
        fun delete(review: Review) {
            val serverId = review.id
            val userVintageDao = DatabaseHelper.getUserVintageDao()
            userVintageDao.queryBuilder()
                .where(UserVintageDao.Properties.Local_review_id.eq(review.local_id)).list()
                .forEach {
                    it.local_review = null
                    it.update()
                }
            DatabaseHelper.getReviewDao().delete(review)
            if (serverId == null) {
                return
            }
            // The same tag as EditReviewWorker's for this review, so an edit still queued runs
            // first.
            val builder = WorkRequestBuilder(DeleteReviewWorker::class.java)
            builder.tag = "queue_review"
            builder.addInputData(review)
            builder.dataBuilder.putLong("review_id", serverId)
            val request = builder.build()
            WorkManager.getInstance(CoreApplication.getInstance())
                .beginUniqueWork(request.tags.elementAt(0), ExistingWorkPolicy.APPEND_OR_REPLACE, request)
                .enqueue()
        }
    }

    /** A review the server no longer has counts as deleted. */
    override fun doConnectedWork(): Result {
        val reviewId = inputData.getLong("review_id", 0L)
        return try {
            val response = restInterface.deleteReview(reviewId).execute()
            if (response.isSuccessful || response.code() == 404) success() else Result.failure()
        } catch (e: IOException) {
            Result.retry()
        }
    }
}
