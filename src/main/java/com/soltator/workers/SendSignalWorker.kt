/*
 * Sends a serialized `SignalInput` to the server. `enqueueSignal` stores the signal in the
 * request's input data and enqueues it as unique work. `doConnectedWork` reads the bytes under
 * `signal_input`, deserializes them and posts the result.
 */
package com.soltator.workers

import android.content.Context
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.jsonModels.SignalInput
import java.io.IOException
import app.work.WorkRequestBuilder

class SendSignalWorker(context: Context, params: WorkerParameters) :
        ConnectedWorker(context, params) {

    companion object {
        @JvmStatic
        fun enqueueSignal(
            context: Context, signalInput: SignalInput) {

            val workerBuilder = WorkRequestBuilder(SendSignalWorker::class.java)
            workerBuilder.addInputData(signalInput)

            System.currentTimeMillis()
            val workRequest = workerBuilder.build()
            val queueHandler = WorkManager.getInstance(context)

            // REPLACE cancels unfinished work under the same name, so an earlier signal still
            // waiting is dropped in favour of this one.
            queueHandler.beginUniqueWork(workRequest.tags.elementAt(0), ExistingWorkPolicy.REPLACE, workRequest)
                    .enqueue()
        }
    }

    override fun doConnectedWork(): Result {

        val signalInput = inputData.getByteArray("signal_input")
        // Missing or undeserializable input yields null and fails the work permanently.
        val signalParam = ConnectedWorker.deserialize(signalInput) as SignalInput?
                ?: return Result.failure()

        try {
            // The response is not checked; only an IOException is logged and retried.
            restInterface.sendSignal(signalParam).execute()
        } catch (e: IOException) {
            Log.e("SendSignalWorker", "IOException", e)
            return Result.retry()
        }

        return success()
    }
}
