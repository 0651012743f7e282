/*
 * Deletes a cart on the server by its `cart_id` input and asks for a retry whenever the delete
 * does not succeed.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import api.CountryCodeHelper

class RemoveEmptyCartsWorker(context: Context, workerParameters: WorkerParameters) : ConnectedWorker(context, workerParameters) {
    override fun doConnectedWork(): Result {
        val cartId = inputData.getLong("cart_id", 0L)

        // A missing or zero `cart_id` ends with success and sends no request.
        if (cartId > 0L) {
            val deleteResult = runCatching {
                CountryCodeHelper.getInstance()
                // This `return` exits `doConnectedWork` directly from inside the inline
                // `runCatching` block, so an unsuccessful response retries without reaching the
                // check below.
                if (!CountryCodeHelper.getRestInterface().deleteCart(cartId).execute().isSuccessful) {
                    return Result.retry()
                }
            }
            // Exceptions thrown by the request are captured by `runCatching` and also lead to a
            // retry.
            if (deleteResult.isFailure) {
                return Result.retry()
            }
        }
        return Result.success()
    }
}
