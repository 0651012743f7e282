/*
 * Pushes a stored user vintage's place to the server. A vintage with no server id is created
 * through addWine, carrying place, label scan id, price and note, and the returned record is saved
 * against the local row. One that has a server id only gets a location update. While the label
 * scan is still being matched or the place has no id, the work retries. The companion queues runs
 * under a unique name with APPEND so they execute in order.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.soltator.CoreApplication
import com.soltator.databasemanager.othermodels.MatchStatus
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.requestbodies.AddWineBody
import com.soltator.requestbodies.LocationUserVintageBody
import com.soltator.requestbodies.Price
import events.ToggleClickListener
import events.UserVintageRefreshEvent
import org.greenrobot.eventbus.EventBus
import app.support.ImageUriHelper
import androidx.work.ExistingWorkPolicy
import androidx.work.impl.WorkManagerImpl
import app.work.WorkRequestBuilder

class AddUpdateLocationWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    override fun doWork(): Result {
        val local_user_vintage_id = getLong("local_user_vintage_id")
        val userVintage = daoSession.userVintageDao.load(local_user_vintage_id)
        // A missing row, or a vintage without a place, fails with no retry.
        if (userVintage == null || userVintage.place == null) {
            return Result.failure()
        }
        val labelScan = userVintage.labelScan
        // These statuses mean the label photo is not matched yet; a null labelScan makes every
        // comparison false, so the work goes on.
        if (MatchStatus.Analyzing == labelScan?.match_status
            || MatchStatus.Offline == labelScan?.match_status
            || MatchStatus.Created == labelScan?.match_status
            || MatchStatus.RetryFailedUpload == labelScan?.match_status
        ) {
            //photo matching is still pending, retry later
            return Result.retry()
        }

        if (userVintage.place?.id == null) {
            return Result.retry()
        }

        // A null server id means the vintage was never created remotely, so it is added together
        // with its place.
        if (userVintage.id == null) {
            val labelScanId = labelScan?.id
            var wineid_price: Price? = null
            if (userVintage.local_price != null) {
                wineid_price = Price(userVintage.local_price)
            }
            val call = restInterface.addWine(
                CoreApplication.getUserId(),
                userVintage.vintage_id.toLong(),
                AddWineBody(
                    userVintage.place,
                    labelScanId,
                    wineid_price,
                    userVintage.personal_note
                )
            )
            val execute = call.execute()
            if (execute.isSuccessful) {
                val body = execute.body()
                // local_id is set before saveUserVintageBackend and local_review and
                // drinkingWindow after it. Then update() writes the record and refresh() re-reads
                // the loaded row.
                body!!.local_id = userVintage.local_id
                ImageUriHelper.saveUserVintageBackend(body)
                body.local_review = userVintage.local_review
                body.drinkingWindow = userVintage.drinkingWindow
                body.update()
                userVintage.refresh()
                val longValue = userVintage.local_id.toLong()
                EventBus.getDefault().post(ToggleClickListener(longValue))
            } else {
                // An unsuccessful add is retried; an IOException from execute() is not caught
                // here.
                return Result.retry()
            }
        } else {
            val body = LocationUserVintageBody(userVintage.place)
            restInterface.locationUserVintage(userVintage.id.toLong(), body).execute()
            EventBus.getDefault().post(UserVintageRefreshEvent())
        }
        // Reached after a successful add, or after a location update whatever its HTTP status;
        // otherwise the work fails or retries above.
        return success()
    }

    companion object {

        fun enqueueLocationUpdate(
            context: Context, userVintage: UserVintage
        ) {
            val oneTimeBuilder =
                WorkRequestBuilder(AddUpdateLocationWorker::class.java)
            oneTimeBuilder.addInputData(userVintage)
            val request = oneTimeBuilder.build()
            val at = System.currentTimeMillis()
            // APPEND puts this request behind any unfinished work with the same name, which is the
            // request's first tag. If that earlier work fails or is cancelled, the new request
            // ends the same way.
            WorkManagerImpl.getInstance(context)
                .beginUniqueWork(request.tags.elementAt(0), ExistingWorkPolicy.APPEND, request)
                .enqueue()
        }
    }
}
