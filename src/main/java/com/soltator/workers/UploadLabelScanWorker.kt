package com.soltator.workers

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import com.soltator.databasemanager.othermodels.UploadStatus
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException

/**
 * Uploads the photo of a label scan the camera took ("localLabelId", "path") and keeps the answer
 * on the scan: its server id, upload and match status, and once matched the vintage found and the
 * user's wine entry, which the scan's user vintage takes too. Then tells the scan progress screen
 * (ScanMatchEvent with the user vintage's local id). A scan with a server id is up already.
 */
class UploadLabelScanWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): Result {
        val scan = daoSession.labelScanDao.load(getLong("localLabelId")) ?: return Result.failure()
        if (scan.id != null) {
            return success()
        }
        val file = File(getString("path") ?: return Result.failure())
        val part = MultipartBody.Part.createFormData("image", file.name, file.asRequestBody("image/jpeg".toMediaType()))
        val found = try {
            restInterface.uploadLabel(part).execute().body() ?: return Result.retry()
        } catch (e: IOException) {
            return Result.retry()
        }
        scan.id = found.id
        scan.upload_status = UploadStatus.Completed
        scan.match_status = found.match_status
        scan.match_message = found.match_message
        scan.vintage_id = found.vintage_id
        scan.user_vintage_id = found.user_vintage_id
        daoSession.labelScanDao.update(scan)
        CheckQueuedPositionWorker.takeMatch(daoSession, scan.local_id, found)
        return success()
    }

    companion object {
        /** Queues the upload of the scan's photo once, as the only work named after the scan. */
        @JvmStatic
        fun enqueue(localLabelId: Long, file: File) {
            val data = Data.Builder().putLong("localLabelId", localLabelId).putString("path", file.absolutePath).build()
            enqueueUnique("upload_label_$localLabelId", data, UploadLabelScanWorker::class.java, ExistingWorkPolicy.KEEP)
        }
    }
}
