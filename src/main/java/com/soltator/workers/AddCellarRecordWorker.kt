package com.soltator.workers

import android.content.Context
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.work.WorkRequestBuilder
import com.soltator.CoreApplication
import com.soltator.databasemanager.vivinomodels.UserCellar
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.requestbodies.CellarRecordBody
import java.io.IOException

/**
 * Sends one cellar record (bottles added or drunk) of a vintage in the user's list to the backend
 * (REST addCellarRecord). When the user set the count by hand, the vintage's cellar_count goes
 * along as the number of bottles now kept. A vintage the backend does not know yet (no server id)
 * is skipped.
 */
class AddCellarRecordWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): Result {
        val vintage: UserVintage = daoSession.userVintageDao.load(getLong("local_user_vintage_id"))
            ?: return Result.failure()
        val cellar: UserCellar = daoSession.userCellarDao.load(getLong("cellar_record_id"))
            ?: return Result.failure()
        if (vintage.id == null || vintage.id == -1L) {
            return success()
        }
        val absolute = inputData.getBoolean("absolute_count", false)
        val body = CellarRecordBody(cellar.type?.name, cellar.count, cellar.created_at,
            if (absolute) vintage.cellar_count else null)
        try {
            val response = restInterface.addCellarRecord(vintage.id, body).execute()
            if (!response.isSuccessful) {
                return Result.retry()
            }
        } catch (e: IOException) {
            return Result.retry()
        }
        return success()
    }

    companion object {
        /**
         * Queues the record (already stored) of the vintage; absoluteCount sends the vintage's
         * cellar_count as the count now kept.
         */
        @JvmStatic
        fun enqueue(cellar: UserCellar, vintage: UserVintage, absoluteCount: Boolean) {
            val builder = WorkRequestBuilder(AddCellarRecordWorker::class.java)
            builder.addInputData(vintage)
            builder.dataBuilder.putLong("cellar_record_id", cellar.id)
            builder.dataBuilder.putBoolean("absolute_count", absoluteCount)
            builder.tag += "_" + cellar.id
            WorkManager.getInstance(CoreApplication.getInstance()).enqueue(builder.build())
        }
    }
}
