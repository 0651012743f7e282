/*
 * Sends a user vintage's current vintage_id to the server under its server id and posts a refresh
 * event. Only a missing row or a null vintage_id fails. The response status is not checked, so any
 * call that completes succeeds.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.soltator.requestbodies.ChangeVintageUserVintageBody
import database.DatabaseHelper
import events.UserVintageRefreshEvent

class ChangeVintageForUserVintageWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {

    override fun doWork(): Result {
        val local_user_vintage_id = getLong("local_user_vintage_id")
        val userVintage = DatabaseHelper.getUserVintageDao().load(
            local_user_vintage_id
        )
        if (userVintage?.vintage_id == null) {
            return Result.failure()
        }
        val call = restInterface.changeVintageUserVintage(
            userVintage.id.toLong(),
            ChangeVintageUserVintageBody(userVintage.vintage_id.toLong())
        )
        call.execute()
        postEvent(UserVintageRefreshEvent())
        return success()
    }

}
