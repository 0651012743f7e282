/*
 * Pushes a user vintage's drinking window years to the server. A vintage without a server id is
 * first created through addWine; the window is then set on the new id and the returned record is
 * written to the local row. Otherwise the window is set on the existing id and the server's years
 * are stored locally. The enqueue helpers queue runs under tag queue_1 with APPEND so edits apply
 * in order. syncDrinkingWindow compares the local and server windows to decide whether to queue a
 * run.
 */
package com.soltator.workers

import com.soltator.CoreApplication
import android.content.Context
import androidx.work.WorkerParameters
import app.work.WorkRequestBuilder
import api.CountryCodeHelper
import database.DatabaseHelper
import com.soltator.databasemanager.othermodels.MatchStatus
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.requestbodies.AddWineBody
import com.soltator.requestbodies.EditDrinkingWindowBody
import com.soltator.requestbodies.Price
import com.soltator.restmanager.vivinomodels.UserVintageBackend
import app.support.ImageUriHelper
import retrofit2.Response
import org.greenrobot.eventbus.EventBus
import events.ToggleClickListener
import events.UserVintageRefreshEvent
import androidx.work.ExistingWorkPolicy
import androidx.work.impl.WorkManagerImpl

class EditDrinkingWindowWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {

    override fun doWork(): Result {

        val local_user_vintage_id = getLong("local_user_vintage_id")

        val userVintage = daoSession.userVintageDao.load(local_user_vintage_id)
            ?: return Result.failure()

        // Both branches send these years, which are read once from the loaded row before any
        // request.
        val start_year = userVintage.drinkingWindow.start_year
        val end_year = userVintage.drinkingWindow.end_year

        val labelScan = userVintage.labelScan
        // These are the same pending statuses that hold back location updates, but here the run
        // ends by throwing rather than by returning a Result.
        if (MatchStatus.Analyzing == labelScan?.match_status
            || MatchStatus.Offline == labelScan?.match_status
            || MatchStatus.Created == labelScan?.match_status
            || MatchStatus.RetryFailedUpload == labelScan?.match_status
        ) {
            throw Throwable("Photo matching is still pending...")
        }

        var udWinebackend: Response<UserVintageBackend>? = null
        if (userVintage.id == null) {

            val wineid_price = if (userVintage.local_price != null) Price(userVintage.local_price) else null
            val labelScanId = userVintage.labelScan?.id
            CountryCodeHelper.getInstance()
            var call = restInterface.addWine(
                CoreApplication.getUserId(),
                userVintage.vintage_id.toLong(),
                AddWineBody(
                    userVintage.place,
                    labelScanId,
                    wineid_price,
                    userVintage.personal_note
                )
            )

            val addWineResponse = call.execute()
            if (addWineResponse.isSuccessful()) {

                if (addWineResponse.body() != null) {
                    // The window call uses the id just returned by addWine, since userVintage.id
                    // is still null.
                    val userVintageId =
                        java.lang.Long.valueOf(addWineResponse.body()!!.id.toLong())
                    call = restInterface.drinkingWindowUserVintage(
                        userVintageId,
                        EditDrinkingWindowBody(EditDrinkingWindowBody.DrikingWindow(start_year, end_year))
                    )
                    udWinebackend = call.execute()
                }

                if (udWinebackend!!.isSuccessful()) {
                    if (udWinebackend.body() != null) {
                        // local_id and local_review are put on the returned record around
                        // saveUserVintageBackend, before update() writes it.
                        udWinebackend.body()!!.local_id = userVintage.local_id
                    }
                    ImageUriHelper.saveUserVintageBackend(udWinebackend.body())

                    if (udWinebackend.body() != null) {
                        udWinebackend.body()!!.local_review = userVintage.local_review
                    }

                    if (udWinebackend.body() != null) {
                        udWinebackend.body()!!.update()
                    }

                    userVintage.refresh()
                    postEvent(UserVintageRefreshEvent())
                }

                // Reached after a successful add whether or not the window call succeeded, so the
                // run succeeds; a failed add falls through to failure.
                val localId = java.lang.Long.valueOf(userVintage.local_id.toLong())
                EventBus.getDefault().post(ToggleClickListener(localId))


                return success()
            }

        } else {
            val call = restInterface.drinkingWindowUserVintage(
                userVintage.id.toLong(),
                EditDrinkingWindowBody(EditDrinkingWindowBody.DrikingWindow(start_year, end_year))
            )
            udWinebackend = call.execute()
            if (udWinebackend.isSuccessful()) {

                if ((if (udWinebackend.body() != null) udWinebackend.body()!!.drinking_window else null) != null) {
                    // The new window reuses the row's drinking_window_id and takes the server's
                    // years. For example, sending 2020–2030 and getting 2021–2030 back stores
                    // 2021–2030.
                    val drinkingWindow = com.soltator.databasemanager.vivinomodels.DrinkingWindow(userVintage.drinking_window_id)
                    drinkingWindow.start_year = udWinebackend.body()!!.drinking_window.start_year
                    drinkingWindow.end_year = udWinebackend.body()!!.drinking_window.end_year
                    userVintage.drinkingWindow = drinkingWindow
                    userVintage.update()
                    postEvent(UserVintageRefreshEvent())
                }

                return success()
            }
        }

        // Reached when the add request or the window request is unsuccessful; the work fails with
        // no retry.
        return Result.failure()
    }

    object DrinkingWindowEnqueuer {
        fun enqueue(context: Context, userVintage: UserVintage) {
            // update() stores the entity first, because the worker reloads the vintage from the
            // database by id.
            userVintage.update()
            val oneTimeBuilder = WorkRequestBuilder(
                EditDrinkingWindowWorker::class.java
            )
            // The unique work name is the request's first tag, so runs with the same name queue
            // behind one another under APPEND.
            oneTimeBuilder.tag = "queue_1"
            oneTimeBuilder.addInputData(userVintage)
            val request = oneTimeBuilder.build()
            val at = System.currentTimeMillis()
            WorkManagerImpl.getInstance(context)
                .beginUniqueWork(request.tags.elementAt(0), ExistingWorkPolicy.APPEND, request)
                .enqueue()
        }
    }

    companion object {
        /**
         * Acts only when the server record has a vintage_id. With no local window, the server's
         * window is inserted, attached and queued to be sent back. If a local window exists and
         * its start or end year differs, the local years are queued. For example, local 2018–2025
         * against server 2018–2026 differs in the end year, so a run sends 2018–2025.
         */
        fun syncDrinkingWindow(
            context: Context, userVintage: UserVintage,
            udWinebackend: UserVintageBackend
        ) {
            if (udWinebackend.vintage_id != null) {
                if (userVintage.drinkingWindow == null) {
                    if (udWinebackend.drinking_window != null) {
                        DatabaseHelper.getDaoSession()
                            .drinkingWindowDao
                            .insert(udWinebackend.drinking_window)
                        userVintage.drinkingWindow = udWinebackend.drinking_window
                        DrinkingWindowEnqueuer.enqueue(context, userVintage)
                    }
                } else if (udWinebackend.drinking_window != null && (userVintage.drinkingWindow.start_year != udWinebackend.drinking_window.start_year
                            || userVintage.drinkingWindow.end_year != udWinebackend.drinking_window.end_year
                            )
                ) {
                    DrinkingWindowEnqueuer.enqueue(context, userVintage)
                }
            }
        }

        /**
         * Queues the same way as DrinkingWindowEnqueuer, but without calling update() first.
         */
        fun enqueueDrinkingWindow(context: Context, userVintage: UserVintage) {
            val oneTimeBuilder = WorkRequestBuilder(
                EditDrinkingWindowWorker::class.java
            )
            oneTimeBuilder.tag = "queue_1"
            oneTimeBuilder.addInputData(userVintage)
            val at = System.currentTimeMillis()
            val request = oneTimeBuilder.build()
            WorkManagerImpl.getInstance(context)
                .beginUniqueWork(request.tags.elementAt(0), ExistingWorkPolicy.APPEND, request)
                .enqueue()

            // These events are posted at enqueue time, before the work runs. A refresh is posted
            // when the vintage has a server id, and otherwise a toggle with its local id.
            if (userVintage.id != null) {
                EventBus.getDefault().post(UserVintageRefreshEvent())
            } else {
                val localId = java.lang.Long.valueOf(userVintage.local_id.toLong())
                EventBus.getDefault().post(ToggleClickListener(localId))
            }
        }
    }
}
