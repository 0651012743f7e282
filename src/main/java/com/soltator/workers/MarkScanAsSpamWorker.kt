package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import java.util.Objects

class MarkScanAsSpamWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): Result {
        val localLabelId = getLong("localLabelId")
        val scan = daoSession.labelScanDao.load(localLabelId)
        Objects.toString(scan)

        // With a server id: delete remotely by id, then locally. With only a processing id: delete
        // remotely by processing id, then locally. With neither: delete locally only.
        scan?.also { scanItem ->
            scanItem.id?.let {
                restInterface.deleteLabel(it.toString()).execute()

            } ?: run {
                if (scanItem.processing_id?.isNotEmpty() == true) {
                    restInterface.deleteLabel(scanItem.processing_id).execute()
                    scanItem.delete()
                    return success()
                }
            }

            scanItem.delete()

        } ?: return Result.failure()

        return success()
    }
}
