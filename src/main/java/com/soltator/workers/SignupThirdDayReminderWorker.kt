/*
 * Ends with success and skips the inherited notification work whenever the user id is above zero;
 * otherwise it runs the parent work.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.soltator.CoreApplication

class SignupThirdDayReminderWorker(context: Context, workerParams: WorkerParameters) : ScheduleNotificationWorker(context, workerParams) {
    override fun doWork(): Result {
        if (CoreApplication.getUserId() > 0) {
            return Result.Success()
        }
        return super.doWork()
    }
}
