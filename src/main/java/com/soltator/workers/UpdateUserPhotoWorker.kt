package com.soltator.workers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.work.WorkerParameters
import com.google.gson.JsonObject
import com.soltator.CoreApplication
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * Uploads the user's new profile picture, which the picture import left in the cache as
 * "user_profile_image"; the file is removed once the server has it.
 */
class UpdateUserPhotoWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): Result {
        val imageFile = File(applicationContext.cacheDir, "user_profile_image")
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath) ?: return Result.failure()
        val userJson = JsonObject()
        userJson.addProperty("image", encodeImage(bitmap))
        try {
            val response = restInterface.updateUserSettings(CoreApplication.getUserId(), userJson).execute()
            if (!response.isSuccessful()) {
                return Result.retry()
            }
        } catch (e: IOException) {
            return Result.retry()
        }
        imageFile.delete()
        return success()
    }

    companion object {
        /** The picture as JPEG (quality 80) in Base64, the form the server takes pictures in. */
        @JvmStatic
        fun encodeImage(bitmap: Bitmap): String {
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes)
            return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)
        }
    }
}
