/*
 * Uploads a locally stored story as multipart: its text plus the image file at the wine image
 * placeholder path, sent as JPEG. On a successful response the local story is deleted and the
 * server's copy is saved. The activity with the same key is pointed at the new id, and a
 * StoryStatusWorker is queued for it. An IOException retries; an unsuccessful response still ends
 * in success with nothing changed.
 */
package com.soltator.workers

import android.content.Context
import android.util.Log
import androidx.work.WorkerParameters
import app.wine.helpers.AppHelpers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import java.util.Random

class AddUserStoryWorker(val context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    companion object {
        val random = Random()
    }

    override fun doWork(): Result {
        val story = getLong("activity_item_id")
        val inputStory = daoSession.storyDao.load(story)
        val file = File(inputStory.wineImage.placeholder.path)
        val requestFile = file.asRequestBody("image/jpeg".toMediaType())
        val multipartImage = MultipartBody.Part.createFormData("image", file.name, requestFile)
        try {
            val response = restInterface.createStory(inputStory.text, multipartImage).execute()
            if (response.isSuccessful()) {
                val body = response.body()
                daoSession.storyDao.deleteByKey(story)
                if (body != null) {
                    AppHelpers.saveStory(body)
                }

                // The activity row shares its key with the story that was just deleted.
                val activity = daoSession.activityDao.load(story)
                activity.object_id = body?.id
                activity.update()
                val storyStatusRequest = StoryStatusWorker.Enqueuer.enqueue(context, activity)

            }
        } catch (e: IOException) {
            Log.e("AddUserStoryWorker", "IOException", e)
            return Result.retry()
        }

        return success()
    }

}
