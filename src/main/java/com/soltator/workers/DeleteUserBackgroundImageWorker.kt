/*
 * Asks the server to delete the current user's background image. Only a successful response gives
 * success. An IOException, being a network failure, is retried, and any other HTTP response fails
 * with no retry.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.soltator.CoreApplication
import com.soltator.requestbodies.DeleteUserBackgroundBody
import java.io.IOException

class DeleteUserBackgroundImageWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {

    override fun doWork(): Result {
        try {
            if (restInterface.deleteUserBackgroundImage(CoreApplication.getUserId(), DeleteUserBackgroundBody())
                    .execute().isSuccessful()
            ) {
                return success()
            }
        } catch (e: IOException) {
            //Recoverable error
            return Result.retry()
        }
        return Result.failure()
    }
}
