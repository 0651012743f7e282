/*
 * Sends a user's price for a wine to the server once the wine's label scan has been matched. The
 * worker loads the user vintage by its local id and throws while the scan is still in one of the
 * pending match states. A vintage with no server id is created through the add-wine call, which
 * carries the price. The server record is then stored locally and its id is copied back onto the
 * local row. A vintage that already has a server id gets only a price update, and
 * UserVintageUpdatedEvent is posted once that succeeds.
 */
package com.soltator.workers

import com.soltator.CoreApplication
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import events.ToggleClickListener
import events.UserVintageUpdatedEvent
import api.CountryCodeHelper
import app.support.ImageUriHelper
import app.work.WorkRequestBuilder
import com.soltator.databasemanager.othermodels.MatchStatus
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.requestbodies.AddPriceUserVintageBody
import com.soltator.requestbodies.AddWineBody
import com.soltator.requestbodies.Price
import org.greenrobot.eventbus.EventBus

class AddPriceWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): Result {

        val localVintageId = getLong("local_user_vintage_id")

        // A missing local row ends the work as a failure, so it is not retried.
        val userVintage = daoSession.userVintageDao.load(localVintageId)
                ?: return Result.Failure()

        val status = userVintage.labelScan?.match_status
        // A null scan or any other status lets the upload go ahead.
        if (MatchStatus.Analyzing == status || MatchStatus.Offline == status
            || MatchStatus.Created == status || MatchStatus.RetryFailedUpload == status) {
            // The label scan has not been matched yet
            throw Throwable("Photo matching is still pending...")
        }

        // With no server id yet, the price travels inside the add-wine body, so no separate price
        // call is made.
        if (userVintage.id == null) {
            // We need to fetch the userVintage id
            val labelScanId = userVintage.labelScan?.id
            // A missing vintage id is sent as 0.
            val userVintageBackend = restInterface.addWine(CoreApplication.getUserId(), userVintage.vintage_id
                            ?: 0, AddWineBody(userVintage.place, labelScanId, Price(userVintage.local_price), userVintage.personal_note)).execute()
            if (userVintageBackend.isSuccessful) {
                val r = userVintageBackend.body()
                // The local id links the server record to the existing local row when
                // ImageUriHelper stores it.
                r?.local_id = localVintageId
                ImageUriHelper.saveUserVintageBackend(r)
                // Keeps the local review link when the server returned no review id.
                if (r?.review_id == null && userVintage.local_review != null && r != null) {
                    r.review_id = userVintage.local_review?.local_id
                }
                r?.drinkingWindow = userVintage.drinkingWindow

                r?.update()
                // refresh runs before the id is assigned, so reloading from the database cannot
                // overwrite the new server id before update saves it.
                userVintage.refresh()
                userVintage.id = r?.id
                userVintage.update()
                // Lets listeners for this local id know the row now has a server id; a null local
                // id is posted as 0.
                EventBus.getDefault().post(ToggleClickListener(userVintage.local_id
                        ?: 0))
            }
        } else {
            // A null local price produces a body with a null price.
            val addPriceBody = AddPriceUserVintageBody(userVintage.local_price?.let { Price(it) })
            // A response with an error status asks for the work to run again.
            val priceResponse = restInterface.addPriceUserVintage(userVintage.id, addPriceBody).execute()
            if (!priceResponse.isSuccessful) {
                return Result.retry()
            }
            EventBus.getDefault().post(UserVintageUpdatedEvent())
        }

        return success()
    }

    companion object {

        @JvmStatic
        fun enqueueAddPrice(context: Context, userVintage: UserVintage) {
            val builder: WorkRequestBuilder = WorkRequestBuilder(AddPriceWorker::class.java)
            // The tag is set before build so it is among the request's tags when the unique work
            // name is picked.
            builder.tag = "queue_add_price"
            builder.addInputData(userVintage)
            System.currentTimeMillis()
            val work: OneTimeWorkRequest = builder.build()
            val worker: WorkManager = WorkManager.getInstance(context)
            val tag_1: String = work.tags.elementAt(0)
            // APPEND runs this price upload after any unfinished work under the same name.
            worker.beginUniqueWork(tag_1, ExistingWorkPolicy.APPEND, work).enqueue()
        }
    }
}
