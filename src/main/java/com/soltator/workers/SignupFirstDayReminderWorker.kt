/*
 * Delegates to the inherited notification work only while `CoreApplication.getUserId()` is 0 or
 * less; a positive user id ends the work at once with success.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.soltator.CoreApplication

/**
 * Skips the notification when a user is logged in.
 */
class SignupFirstDayReminderWorker(
    context: Context, workerParams: WorkerParameters) : ScheduleNotificationWorker(context, workerParams) {

    override fun doWork(): Result {
        if (CoreApplication.getUserId() > 0L) {
            return Result.success()
        }

        return super.doWork()
    }
}
