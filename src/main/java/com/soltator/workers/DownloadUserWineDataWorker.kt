package com.soltator.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import app.support.ImageUriHelper
import com.soltator.CoreApplication
import java.io.IOException

/**
 * Downloads the signed-in user's own wine list into the local database. "downloading_user_wine_data"
 * is true while a download is pending or done; a failed download sets it false, so the next start
 * of the app tries again.
 */
class DownloadUserWineDataWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): Result {
        val userId = CoreApplication.getUserId()
        if (userId <= 0L) {
            return success()
        }
        try {
            val response = restInterface.getUserVintages(userId).execute()
            val userVintages = response.body()
            if (response.isSuccessful && userVintages != null) {
                userVintages.forEach { ImageUriHelper.saveUserVintageBackend(it) }
                return success()
            }
        } catch (e: IOException) {
            // Falls through to the failure below.
        }
        preferences.edit().putBoolean("downloading_user_wine_data", false).apply()
        return Result.failure()
    }

    companion object {
        @JvmStatic
        fun enqueue() {
            CoreApplication.getInstance().getPreferences().edit().putBoolean("downloading_user_wine_data", true).apply()
            ConnectedWorker.enqueueUnique("DownloadUserWineDataWorker", DownloadUserWineDataWorker::class.java, ExistingWorkPolicy.KEEP)
        }
    }
}
