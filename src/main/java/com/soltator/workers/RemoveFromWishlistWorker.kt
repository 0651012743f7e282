/*
 * Removes a user vintage from the wishlist, first locally and then on the server.
 * `enqueueRemoveFromWishlist` clears `wishlisted_at` on every row of the current user that has the
 * same `vintage_id`. It keeps the first non-null date it found, posts change events, and enqueues
 * this worker with that date as input. `doConnectedWork` sends a body built with false to the
 * server. `onStopped` writes the saved date back onto the same rows, restoring the local state
 * when the work is stopped before finishing.
 */
package com.soltator.workers

import android.content.Context
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.databasemanager.vivinomodels.UserVintageDao
import com.soltator.requestbodies.WishlistUserVintageBody
import database.DatabaseHelper
import events.UserVintagesChangedEvent
import events.WishlistChangedEvent
import java.io.IOException
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.greendao.query.QueryBuilder
import app.work.WorkRequestBuilder
import com.soltator.CoreApplication

class RemoveFromWishlistWorker(context: Context, workerParams: WorkerParameters) :
        ConnectedWorker(context, workerParams) {

    /**
     * WorkManager calls this when the work is cancelled or stopped, for example when a REPLACE
     * enqueue under the same name cancels running work.
     */
    override fun onStopped() {
        Log.e("RemoveFromWishlistWorker", "onStopped")
        val date = Date(getLong("date"))
        // Reads the local user vintage id from the input, with `INVALID_LOCAL_ID` as the default.
        val countryId = inputData.getLong("local_user_vintage_id", INVALID_LOCAL_ID)
        val vintage: UserVintage? = DatabaseHelper.getUserVintageDao().load(countryId)
        vintage?.also {
            it.vintage_id?.also { vintageId ->
                val builder: QueryBuilder<UserVintage> = DatabaseHelper.getUserVintageDao().queryBuilder()
                builder.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                        UserVintageDao.Properties.Vintage_id.eq(vintageId))

                // Every matching row gets the saved date, including rows that had no date before
                // the removal.
                builder.list().forEach {
                    it.wishlisted_at = date
                    it.update()
                }
                ConnectedWorker.postEvent(UserVintagesChangedEvent())
            }
        }
    }

    override fun doConnectedWork(): Result {
        val localUserVintageId = getLong("local_user_vintage_id")

        val noteInput = WishlistUserVintageBody(false)

        val vintage: UserVintage? = daoSession.userVintageDao.load(localUserVintageId)
        // fail-safes to prevent event from getting pushed to server
        if (vintage == null || vintage.id == null) {
            // With no local row, or a row without a server id, no request is sent and the local
            // removal stands as done.
            return success()
        }

        try {
            // The response status is ignored; only an IOException leads to a retry.
            restInterface.wishlistUserVintage(vintage.id, noteInput).execute()
        } catch (ex: IOException) {
            return Result.retry()
        }

        return success()
    }

    companion object {
        @JvmStatic
        fun enqueueRemoveFromWishlist(
                context: Context,
                userVintage: UserVintage
        ) {
            val localId = userVintage.local_id

            // The row is reloaded by its local id, so the passed object contributes only
            // `local_id`.
            val vintage = DatabaseHelper.getUserVintageDao().load(localId)

            // Remove userVintages wishlisted_at from the db
            var date: Date? = null
            if (vintage != null && vintage.vintage_id != null) {
                val userIdProperty = UserVintageDao.Properties.User_id
                val builder: QueryBuilder<UserVintage> = DatabaseHelper.getUserVintageDao().queryBuilder()
                // This first query matches only rows that still have a date. The date of the first
                // row returned is the one saved for a possible restore in `onStopped`.
                builder.where(userIdProperty.eq(CoreApplication.getUserId()),
                        UserVintageDao.Properties.Vintage_id.eq(vintage.vintage_id),
                        UserVintageDao.Properties.Wishlisted_at.isNotNull())
                val list = builder.list()
                if (list != null && list.isNotEmpty()) {
                    date = list[0].wishlisted_at
                }

                // This second query has no date filter, so every row for this user and vintage is
                // cleared.
                val userVintages: QueryBuilder<UserVintage> = DatabaseHelper.getUserVintageDao().queryBuilder()
                userVintages.where(userIdProperty.eq(CoreApplication.getUserId()),
                        UserVintageDao.Properties.Vintage_id.eq(vintage.vintage_id))

                userVintages.list().forEach {
                    it.wishlisted_at = null
                    it.update()
                }

                EventBus.getDefault().post(WishlistChangedEvent(vintage.vintage_id, localId, false))
                EventBus.getDefault().post(UserVintagesChangedEvent())
            }

            val workerBuilder = WorkRequestBuilder(RemoveFromWishlistWorker::class.java)
            // The tag includes the local id, so REPLACE cancels only unfinished removals for this
            // same row. For example, local id 42 gives the name "RemoveFromWishlistWorker42".
            workerBuilder.tag = "RemoveFromWishlistWorker" + localId
            workerBuilder.addInputData(vintage)
            // The date is added only when some matching row had one. Otherwise `onStopped` has no
            // saved date to restore.
            date?.also {
                workerBuilder.addInputData(it)
            }
            System.currentTimeMillis()
            val workRequest = workerBuilder.build()

            WorkManager.getInstance(context)
                    .beginUniqueWork(workRequest.tags.elementAt(0), ExistingWorkPolicy.REPLACE, workRequest)
                    .enqueue()
        }

        const val INVALID_LOCAL_ID = -1L
    }
}
