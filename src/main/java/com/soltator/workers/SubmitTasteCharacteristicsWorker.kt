package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.soltator.jsonModels.TasteCharacteristics
import java.io.IOException

/**
 * Sends the user's own structure values for a vintage (input "body", JSON) to the server, on the
 * user vintage stored under "local user vintage id"; waits while that user vintage has no server
 * id yet.
 */
class SubmitTasteCharacteristicsWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {

    override fun doWork(): Result {
        val userVintage = daoSession.userVintageDao.load(getLong("local user vintage id"))
            ?: return Result.failure()
        val id = userVintage.id ?: return Result.retry()
        val structure = Gson().fromJson(getString("body"), TasteCharacteristics.Structure::class.java)
        val response = try {
            restInterface.tasteCharacteristicsUserVintage(id, structure).execute()
        } catch (e: IOException) {
            return Result.retry()
        }
        return if (response.isSuccessful) success() else Result.failure()
    }
}
