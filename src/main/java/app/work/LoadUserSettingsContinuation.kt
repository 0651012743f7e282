/*
 * Enqueues the given user-settings request as unique work only when the device is online and the
 * request whose id is stored in LoadUserSettingsWorker.workId exists and is no longer running.
 * When offline, it may post UserSettingsNotLoadedEvent instead. The shared workId links successive
 * calls: each enqueue overwrites it, so the next call checks this request's state.
 */
package app.work

import android.content.Context
import com.soltator.workers.LoadUserSettingsWorker
import org.greenrobot.eventbus.EventBus
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.support.AppUtils
import events.UserSettingsNotLoadedEvent

class LoadUserSettingsContinuation(
        private val workRequest: OneTimeWorkRequest,
        private val context: Context,
        private val shouldPostEvent: Boolean,
        private val workManager: WorkManager
    ) {

    suspend operator fun invoke() {
        if (!AppUtils.isNetworkConnected()) {
            if (shouldPostEvent) {
                EventBus.getDefault().post(UserSettingsNotLoadedEvent())
            }
        } else {
            var workInfoState = WorkInfo.State.RUNNING

            if (LoadUserSettingsWorker.workId != null) {
                // get() blocks until WorkManager returns the WorkInfo for the stored id.
                workInfoState = workManager.getWorkInfoById(LoadUserSettingsWorker.workId!!).get().state
            }

            // Only enqueue again when the previous request is not still running
            if (workInfoState != WorkInfo.State.RUNNING) {
                // Recorded before enqueueing so the next invocation checks this request's state.
                LoadUserSettingsWorker.workId = workRequest.id

                System.currentTimeMillis()
                // With APPEND, pending work under the same unique name is kept and this request is
                // chained after it.
                WorkManager.getInstance(context)
                        .beginUniqueWork(workRequest.tags.toList()[0], ExistingWorkPolicy.APPEND, workRequest)
                        .enqueue()
            }
        }
    }
}
