/*
 * Sends the stored progress for one adventure to the server and, when the response is successful,
 * passes the returned user adventure to the shared AdventureManager.
 */
package com.soltator.workers

import app.adventures.AdventureManager
import android.content.Context
import android.util.Log
import androidx.work.WorkerParameters
import com.soltator.databasemanager.othermodels.Progress
import com.soltator.jsonModels.WineAdventure.UserAdventureBackend
import java.io.IOException

class UpdateUserAdventureWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): Result {
        val adventureId: Long = inputData.getLong("adventure_id", -1)
        // The progress is deserialized before the id is checked, so this runs even when the id
        // turns out to be missing.
        val adventureProgress: Progress = deserialize(inputData.getByteArray("adventure_progress")) as Progress

        // -1 is the default passed to getLong above, so it marks a missing adventure_id.
        if (adventureId == -1L) {
            return Result.Failure()
        }

        try {
            val response = restInterface.updateUserAdventure(adventureId, adventureProgress).execute()
            // An unsuccessful response is neither retried nor failed; the work still returns
            // success.
            if (response.isSuccessful()) {
                val userAdventure: UserAdventureBackend? = response.body()
                // The body may be null, and it is passed to update as it is.
                AdventureManager.getInstance().update(userAdventure)
            }
        } catch (e: IOException) {
            // A network error is logged and the work is retried later.
            Log.e("UpdateUserAdventureWorker", "IOException", e)
            return Result.Retry()
        }

        return success()
    }
}
