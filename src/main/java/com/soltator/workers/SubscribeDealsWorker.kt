/*
 * Sends the email input to the deals subscription endpoint. A missing email fails the work, an
 * IOException retries it, and any completed HTTP response, whatever its status, ends in success.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import java.io.IOException

class SubscribeDealsWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
    override fun doConnectedWork(): Result {
        val email = getString("email")
        if (email == null) {
            return Result.Failure()
        }
        try {
            restInterface.dealsEmailSubscription(email).execute();
        } catch (e: IOException) {
            return Result.Retry()
        }

        return success()
    }
}
