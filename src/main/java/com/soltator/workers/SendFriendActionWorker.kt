package com.soltator.workers

import android.content.Context
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.work.WorkRequestBuilder
import com.soltator.CoreApplication
import java.io.IOException

/**
 * Sends what the signed-in user did about another user: follow them, ask to follow them, or take
 * either back. enqueue queues it; this work sends it once the network is there.
 */
class SendFriendActionWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    /** What is sent about the other user. */
    enum class Action {
        FOLLOW,
        FOLLOWING,
        UNFOLLOW,
        REQUESTED,
        UNREQUEST
    }

    companion object {
        @JvmStatic
        fun enqueue(userId: Long?, action: Action) {
            if (userId == null) {
                return
            }
            val builder = WorkRequestBuilder(SendFriendActionWorker::class.java)
            builder.dataBuilder.putLong("user_id", userId).putString("action", action.name)
            WorkManager.getInstance(CoreApplication.getInstance()).enqueue(builder.build())
        }
    }

    override fun doConnectedWork(): Result {
        return try {
            val action = getString("action")!!.lowercase()
            val response = restInterface.sendFriendAction(getLong("user_id"), action).execute()
            if (response.isSuccessful) success() else Result.failure()
        } catch (e: IOException) {
            Result.retry()
        }
    }
}
