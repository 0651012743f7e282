/*
 * Clears the location of a user vintage on the server by sending a location body holding null,
 * then posts a change event.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.requestbodies.LocationUserVintageBody
import database.DatabaseHelper
import events.UserVintagesChangedEvent
import org.greenrobot.eventbus.EventBus

class RemoveLocationWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): Result {
        val localUserVintageId = getLong("local_user_vintage_id")

        val vintage: UserVintage? = DatabaseHelper.getUserVintageDao().load(localUserVintageId)
        //fail-safes to prevent event from getting pushed to server
        if ((vintage == null)) {
            // A missing local row fails the work permanently rather than retrying.
            return Result.failure()
        }

        // A row without a server id sends nothing and posts no event, but still reports success.
        if (vintage.id != null) {
            val locationText = LocationUserVintageBody(null)
            restInterface.locationUserVintage(vintage.id, locationText).execute()
            // The event follows the request whatever the response status was.
            EventBus.getDefault().post(UserVintagesChangedEvent())
        }

        return success()
    }
}
