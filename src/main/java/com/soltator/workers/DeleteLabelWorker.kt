package com.soltator.workers

import android.content.Context
import android.text.TextUtils
import androidx.work.WorkerParameters

class DeleteLabelWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {

    override fun doWork(): Result {

        val localLabelId = getLong("localLabelId")
        val labelScan = daoSession.labelScanDao.load(localLabelId)
        val processingId = getString("processingId")
        // A non-zero server id is used directly. A scan with a null or 0 id is deleted by processingId
        // instead, and fails when that is empty.
        if(labelScan.id != null && labelScan.id.toLong() != 0L){
            restInterface.deleteLabel(labelScan.id.toString()).execute()
        } else {
            if (TextUtils.isEmpty(processingId)) {
                return Result.failure()
            }
            restInterface.deleteLabel(processingId).execute()
        }
        return Result.success()
    }
}
