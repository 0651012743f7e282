package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import java.io.IOException

/**
 * Posts a saved review on the user's connected Twitter account through the server (input
 * "local_review_id"). It waits (retries) until the review has its server id.
 */
class PostReviewOnTwitterWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
    override fun doConnectedWork(): Result {
        val review = daoSession.reviewDao.load(inputData.getLong("local_review_id", 0L)) ?: return Result.failure()
        val reviewId = review.id ?: return Result.retry()
        return try {
            val response = restInterface.shareReviewOnTwitter(reviewId).execute()
            if (response.isSuccessful) success() else Result.failure()
        } catch (e: IOException) {
            Result.retry()
        }
    }
}
