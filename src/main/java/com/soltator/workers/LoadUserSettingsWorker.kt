/*
 * Loads the current user and that user's roles from the server, then announces the load on the
 * event bus. While the worker runs, `UserSettingsState.isLoading` is true. Both enqueue methods
 * build the same network-constrained request tagged `queue_1` and append it to the unique work
 * named by the first element of its tag set. `enqueueAndSync` also records the request id in
 * `workId` and can post the loaded event before the work itself runs.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.CoreApplication
import com.soltator.startup.AnalysisInitializer
import events.UserSettingsLoadedEvent
import api.CountryCodeHelper
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import roles.UserRoles
import settings.UserSettingsState

class LoadUserSettingsWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): Result {
        // An IOException clears this flag and returns failure without posting the loaded event.
        UserSettingsState.isLoading = true
        try {
            val userResponse = restInterface.getUser(null).execute()
            // Only a successful response updates the current user. `AnalysisInitializer` is
            // created only when that response also has a body.
            if (userResponse.isSuccessful) {
                CountryCodeHelper.setCurrentUser(userResponse.body())
                val context = applicationContext
                userResponse.body()?.also {
                    AnalysisInitializer().create(context)
                }
            }
            // The roles request runs whether or not the user request succeeded. A non-successful
            // roles response leaves the roles unchanged.
            restInterface.getUserRoles(CoreApplication.getUserId()).execute().also { response ->
                if (response.isSuccessful) {
                    UserRoles.setRoles(response.body())
                }
            }
        } catch (e: IOException) {
            UserSettingsState.isLoading = false
            return Result.failure()
        }

        // Event
        EventBus.getDefault().post(UserSettingsLoadedEvent())
        // The flag is cleared only after the event is posted, so listeners see `isLoading` still
        // true while they handle it.
        UserSettingsState.isLoading = false
        return Result.success()
    }

    companion object {

        /**
         * Set only by `enqueueAndSync`, and only once its coroutine runs. `enqueueLoad` never
         * changes it, so it holds the id of the most recent request made through `enqueueAndSync`.
         */
        @JvmField
        var workId: UUID? = null

        @JvmStatic
        fun enqueueLoad(context: Context) {
            val networkType = NetworkType.CONNECTED
            System.currentTimeMillis()
            val workRequest = OneTimeWorkRequest.Builder(LoadUserSettingsWorker::class.java)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(networkType).build())
                    .setInputData(Data.Builder().build())
                    .addTag("queue_1")
                    .build()

            val queueHandler = WorkManager.getInstance(context)
            // APPEND_OR_REPLACE runs this load after any unfinished work under the same name, or
            // starts a new chain if that work failed or was cancelled.
            queueHandler.beginUniqueWork(workRequest.tags.elementAt(0), ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest)
                    .enqueue()
        }

        @JvmStatic
        fun enqueueAndSync(context: Context, skipTagsUpload: Boolean) {
            val queueHandler = WorkManager.getInstance(context)
            val workRequest = OneTimeWorkRequest.Builder(LoadUserSettingsWorker::class.java)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setInputData(Data.Builder().build())
                    .addTag("queue_1")
                    .build()

            // Enqueueing happens on an IO coroutine, so it can complete after this method returns.
            // Until then, `workId` may still hold the previous id.
            CoroutineScope(Dispatchers.IO).launch {
                workId = workRequest.id
                queueHandler.beginUniqueWork(workRequest.tags.elementAt(0), ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest)
                        .enqueue()
            }
            // When `skipTagsUpload` is false, the event is posted right away, before the load has
            // run. A successful worker posts the same event a second time.
            if (!skipTagsUpload) {
                EventBus.getDefault().post(UserSettingsLoadedEvent())
            }
        }
    }
}
