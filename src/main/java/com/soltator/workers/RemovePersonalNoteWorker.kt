/*
 * Clears a user vintage's personal note on the server. `enqueuePersonalNoteRemoval` posts the
 * change event first and then enqueues this worker, so listeners refresh before the server call.
 * The worker loads the row by its local id and sends a personal-note body holding null.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.requestbodies.PersonalNoteUserVintageBody
import events.UserVintagesChangedEvent
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import app.work.WorkRequestBuilder

class RemovePersonalNoteWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): Result {
        val localUserVintageId = getLong("local_user_vintage_id")
        val vintage: UserVintage? = daoSession.userVintageDao.load(localUserVintageId)

        //fail-safe to prevent event from getting pushed to server
        if (vintage == null) {
            // A missing local row fails permanently, with no retry.
            return Result.failure()
        }

        // A null id or -1 means the row has no usable server id, so no request is sent and the
        // work succeeds.
        if (vintage.id != null && vintage.id != -1L) {
            val personalNoteBody = PersonalNoteUserVintageBody(null)
            try {
                // The `isSuccessful` value is discarded; an unsuccessful response still ends in
                // success, and only an IOException retries.
                restInterface.personalNoteUserVintage(vintage.id, personalNoteBody).execute().isSuccessful
            } catch (ex: IOException) {
                return Result.retry()
            }
        }
        return success()
    }

    companion object {

        /**
         * Will enqueue removal of personal note to server
         *
         * @param context
         * @param vintage
         */
        @JvmStatic
        fun enqueuePersonalNoteRemoval(
                context: Context, vintage: UserVintage) {

            // Event
            EventBus.getDefault().post(UserVintagesChangedEvent())
            val workerBuilder = WorkRequestBuilder(RemovePersonalNoteWorker::class.java)
            // `LoadUserSettingsWorker` also tags its requests "queue_1", so both can share one
            // unique name. REPLACE here then cancels any of that work still unfinished.
            workerBuilder.tag = "queue_1"
            workerBuilder.addInputData(vintage)

            System.currentTimeMillis()
            val workRequest = workerBuilder.build()
            val queueHandler = WorkManager.getInstance(context)

            queueHandler.beginUniqueWork(workRequest.tags.elementAt(0), ExistingWorkPolicy.REPLACE, workRequest)
                    .enqueue()
        }
    }
}
