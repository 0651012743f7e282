/*
 * Asks ChallengeManager for the flurps that a user vintage earns with an action, and reports them
 * through an empty event or a found event. The action arrives serialized as a byte array. When
 * challenges are disabled nothing is looked up and the work succeeds.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.challenges.ChallengeManager
import com.soltator.databasemanager.othermodels.Challenge
import database.DatabaseHelper
import flurps.FlurpsEmptyEvent
import flurps.FlurpsFoundEvent

class CheckFlurpWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    override fun doWork(): Result {
        val action = deserialize(inputData.getByteArray("action")) as Challenge.Action
        val local_user_vintage_id = getLong("local_user_vintage_id")
        // A zero id is treated as absent and fails.
        if (local_user_vintage_id == 0L) return Result.failure()

        if (ChallengeManager.isEnabled()) {
            val uv = DatabaseHelper.getUserVintageDao().load(local_user_vintage_id)
            val flurps = ChallengeManager.getInstance().getFlurps(uv, action)
            if (flurps.isEmpty()) {
                postEvent(FlurpsEmptyEvent())
            } else {
                postEvent(FlurpsFoundEvent(flurps))
            }
        }

        return success()
    }
}
