/*
 * Deletes the server copy of a user vintage that is found by its local id. A missing row, or a
 * server id that is null or zero, fails without a request; otherwise the work succeeds whatever
 * the response.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters

class DeleteUserVintageWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {

    override fun doWork(): Result {

        val localUserVintageId = getLong("local_user_vintage_id")
        val userVintage = daoSession.userVintageDao.load(localUserVintageId) ?: return Result.failure()

        val id = userVintage.id
        if (id != null && id.toLong() != 0L) {
            val mCall = restInterface.deleteUserVintage(userVintage.id.toLong())
            mCall.execute()
        } else {
            return Result.failure()
        }
        return success()
    }
}
