package com.soltator.workers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import androidx.work.WorkerParameters
import com.google.gson.JsonObject
import com.soltator.CoreApplication
import app.support.ImageCompressor
import app.support.ImageUrlUtils
import java.io.ByteArrayOutputStream
import java.io.IOException

class UpdateUserBackgroundImageWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): Result {
        val uriFile = inputData.getString("uri");
        // A missing or empty uri fails for good, which also makes the !! below hold.
        if (TextUtils.isEmpty(uriFile)) {
            return Result.Failure()
        }
        try {
            val imageFile = ImageCompressor.compress(uriFile!!)

            // If compression or decoding yields nothing, nothing is uploaded and the work still
            // reports success.
            if (imageFile != null) {
                val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
                if (bitmap != null) {
                    val byteBuffer = ByteArrayOutputStream()
                    // Re-encodes as JPEG at quality 80, so the upload is JPEG whatever format the
                    // compressed file has.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteBuffer)
                    val b64Image = byteBuffer.toByteArray()
                    val userJson = JsonObject()
                    // Base64.DEFAULT wraps the encoded text with a line break every 76 characters.
                    userJson.addProperty("background_image", Base64.encodeToString(b64Image, Base64.DEFAULT))
                    val response = restInterface.updateUserSettings(CoreApplication.getUserId(), userJson).execute()

                    if (response.isSuccessful()) {
                        val user = response.body()!!
                        // The server's default background counts as no image, so the stored
                        // preference is removed instead of saved.
                        if (user.background_image != null && "//images.example/users/backgrounds/default_1.jpg" != user.background_image?.location) {
                            preferences.edit().putString("preference_profile_background", ImageUrlUtils.normalizeUrl(user.background_image?.location)).apply()
                        } else {
                            preferences.edit().remove("preference_profile_background").apply()
                        }
                    }
                }
            }

        } catch (e: IOException) {
            return Result.Retry()
        }

        return successResult()
    }
}
