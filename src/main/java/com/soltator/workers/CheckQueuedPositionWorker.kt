package com.soltator.workers

import android.content.Context
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.work.WorkRequestBuilder
import com.soltator.CoreApplication
import com.soltator.databasemanager.vivinomodels.DaoSession
import com.soltator.databasemanager.vivinomodels.LabelScanDao
import com.soltator.databasemanager.vivinomodels.UserVintageDao
import com.soltator.restmanager.vivinomodels.LabelScanBackend
import events.LabelScanEvent
import events.ScanMatchEvent
import java.io.IOException

/**
 * Asks the backend how far the user's label scans (by server id) have come in being matched to a
 * wine, and keeps on each local scan its match status, message and the vintage found. A scan that
 * changed is announced with a LabelScanEvent (its local id), so lists showing it refresh; its user
 * vintage takes the match (vintage, server id) and a ScanMatchEvent tells the scan's screens.
 */
class CheckQueuedPositionWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): Result {
        val ids = inputData.getLongArray("labelScanIds") ?: return Result.failure()
        for (id in ids) {
            val response = try {
                restInterface.getLabel(id.toString()).execute()
            } catch (e: IOException) {
                return Result.retry()
            }
            // A scan the backend does not know (any more) is left as it is.
            val found = response.body() ?: continue
            val scan = daoSession.labelScanDao.queryBuilder()
                .where(LabelScanDao.Properties.Id.eq(id)).limit(1).unique() ?: continue
            if (scan.match_status != found.match_status || scan.vintage_id != found.vintage_id) {
                scan.match_status = found.match_status
                scan.match_message = found.match_message
                scan.vintage_id = found.vintage_id
                scan.user_vintage_id = found.user_vintage_id
                daoSession.labelScanDao.update(scan)
                postEvent(LabelScanEvent(scan.local_id))
                takeMatch(daoSession, scan.local_id, found)
            }
        }
        return success()
    }

    companion object {
        /** The scan's own wine entry takes the match (server id, vintage, label), and the scan's screens hear of it. */
        @JvmStatic
        fun takeMatch(daoSession: DaoSession, localLabelId: Long?, found: LabelScanBackend) {
            val userVintage = daoSession.userVintageDao.queryBuilder()
                .where(UserVintageDao.Properties.Local_label_id.eq(localLabelId)).limit(1).unique() ?: return
            if (found.user_vintage_id != null) {
                userVintage.id = found.user_vintage_id
                userVintage.vintage_id = found.vintage_id
                userVintage.label_id = found.id
                daoSession.userVintageDao.update(userVintage)
            }
            postEvent(ScanMatchEvent(userVintage.local_id, false))
        }

        /** Queues a check of the scans with these server ids; without a context, the app's is used. */
        @JvmStatic
        fun enqueue(context: Context?, labelScanIds: List<Long>) {
            val builder = WorkRequestBuilder(CheckQueuedPositionWorker::class.java)
            builder.dataBuilder.putLongArray("labelScanIds", labelScanIds.toLongArray())
            builder.tag += labelScanIds.joinToString(",")
            WorkManager.getInstance(context ?: CoreApplication.getInstance()).enqueue(builder.build())
        }
    }
}
