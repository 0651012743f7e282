/*
 * Deletes a story on the server by id; only an IOException retries, and any HTTP response, errors
 * included, counts as success.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import java.io.IOException

class DeleteUserStoryWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {

    override fun doWork(): Result {
        val story_id = getLong("story_id")
        try {
            restInterface
                .deleteStory(story_id)
                .execute()
        } catch (e: IOException) {
            return Result.retry()
        }

        return success()
    }
}
