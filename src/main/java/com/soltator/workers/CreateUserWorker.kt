/*
 * Turns the sign-up form kept in the work's input data into one account-creation request, then
 * signs the new account in and checks that the signed-in user id is the one just created. enqueue
 * packs the form and replaces any unfinished sign-up work, and doConnectedWork reads it back, so
 * the input keys written there and read here must match.
 */
package com.soltator.workers

import android.content.Context
import android.net.Uri
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import app.auth.LoginHelper
import app.wine.helpers.AppHelpers
import com.soltator.CoreApplication
import com.squareup.picasso.Picasso
import java.io.IOException

/**
 * Creates the account filled in at sign-up (with the picture, when there is one), then signs it
 * in as the sign-in screens do (LoginHelper.loginSync). A refused form fails with the server's message as "error".
 */
class CreateUserWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
    override fun doConnectedWork(): Result {
        // Without an email or password nothing is sent, and a null email passed to enqueue ends
        // here.
        val email = getString("email") ?: return Result.failure()
        val password = getString("password") ?: return Result.failure()
        val fields = HashMap<String, Any>()
        fields["email"] = email
        fields["password"] = password
        getString("first_name")?.let { fields["first_name"] = it }
        getString("last_name")?.let { fields["last_name"] = it }
        getString("language")?.let { fields["language"] = it }
        fields["subscribe_me"] = inputData.getBoolean("subscribe_me", false)
        // The address goes as a nested map and is always present, even when empty; state_code is
        // sent under the key state.
        val address = HashMap<String, Any>()
        getString("country")?.let { address["country"] = it }
        getString("state_code")?.let { address["state"] = it }
        fields["address"] = address
        getString("image")?.let { path ->
            val bitmap = try {
                // Loads the picture synchronously on the worker thread; if it can't be read, the
                // account is created without one.
                Picasso.get().load(Uri.parse(path)).get()
            } catch (e: IOException) {
                null
            }
            bitmap?.let { fields["image"] = UpdateUserPhotoWorker.encodeImage(it) }
        }
        return try {
            val response = restInterface.createUnregisteredUser(fields).execute()
            if (!response.isSuccessful) {
                // The message is null when the error body can't be parsed, and then error is null
                // too.
                val message = AppHelpers.parseErrorResponse(response)?.error?.message
                return Result.failure(Data.Builder().putString("error", message).build())
            }
            // Signed in as the sign-in screens do (the user kept, profile_modified set, ...).
            LoginHelper.loginSync(email, password, false, CoreApplication.getInstance().generatedComponent().loginSessionProvider.get())
            // A missing body gives a null id, which never equals the user id, so that case fails
            // as well.
            if (CoreApplication.getUserId() != response.body()?.id?.toLong()) {
                return Result.failure()
            }
            success()
        } catch (e: IOException) {
            // A network error in either the request or the sign-in retries the whole work.
            Result.retry()
        }
    }

    companion object {
        @JvmStatic
        fun enqueue(
            email: String?, password: String, firstName: String, lastName: String, image: Uri?,
            stateCode: String?, countryCode: String?, language: String, subscribe: Boolean
        ) {
            val data = Data.Builder()
                .putString("email", email)
                .putString("password", password)
                .putString("first_name", firstName)
                .putString("last_name", lastName)
                .putString("image", image?.toString())
                .putString("state_code", stateCode)
                .putString("country", countryCode)
                .putString("language", language)
                .putBoolean("subscribe_me", subscribe)
                .build()
            enqueueUnique("CreateUserWorker", data, CreateUserWorker::class.java, ExistingWorkPolicy.REPLACE)
        }
    }
}
