/*
 * Wishlists a user vintage, marking it locally first and then syncing it to the server in the
 * background. enqueueAddToWishlist uses raw SQL to stamp wishlisted_at on every row with the same
 * vintage id, clears the DAO cache, posts change events and schedules the worker. doConnectedWork
 * moves a vintage owned by another user to the current user and makes sure it has a server record.
 * It then calls the wishlist endpoint and stamps the date once the server accepts. If WorkManager
 * stops the work, onStopped clears wishlisted_at on the current user's rows for that vintage,
 * undoing the early mark.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import database.DatabaseHelper
import events.ToggleClickListener
import events.UserVintageUpdatedEvent
import events.WishlistChangedEvent
import api.CountryCodeHelper
import app.support.CameraUtils
import app.support.ImageUrlUtils
import app.support.ImageUriHelper
import app.work.WorkRequestBuilder
import com.soltator.CoreApplication
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.databasemanager.vivinomodels.UserVintageDao
import com.soltator.requestbodies.AddWineBody
import com.soltator.requestbodies.Price
import com.soltator.requestbodies.WishlistUserVintageBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition
import java.io.IOException
import java.util.Date

class AddToWishlistWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    /**
     * WorkManager calls this when the work is cancelled or stopped before it finishes.
     */
    override fun onStopped() {
        val localId = getLong("local_user_vintage_id")
        val userVintage = daoSession.userVintageDao.load(localId) as UserVintage
        // Only undoes the mark when a vintage id exists, which is the same condition under which
        // the enqueue step set it.
        if (userVintage.vintage_id != null) {
            val builder: QueryBuilder<UserVintage> = daoSession.userVintageDao.queryBuilder()
            val userId: WhereCondition = UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId())
            val vintageId: WhereCondition = UserVintageDao.Properties.Vintage_id.eq(userVintage.vintage_id)
            @Suppress("RemoveRedundantSpreadOperator")
            builder.where(userId, *arrayOf(vintageId))
            val list: List<UserVintage?>? = builder.list() as? MutableList<UserVintage>
            if (list != null) {
                var item: UserVintage?
                val iterator = list.iterator()
                // Each matching row is cleared and saved one at a time.
                while (iterator.hasNext()) {
                    item = iterator.next()
                    item!!.wishlisted_at = null
                    if (item != null) {
                        item.update()
                    }
                }
                // One event is posted after all rows have been reset.
                postEvent(UserVintageUpdatedEvent())
            }
        }
    }

    override fun doConnectedWork(): Result {

        val localVintageId = getLong("local_user_vintage_id")

        // A missing local row ends the work as a failure and is not retried.
        var userVintage = daoSession.userVintageDao.load(localVintageId)
                ?: return Result.Failure()

        try {
            if (userVintage.user_id != CoreApplication.getUserId()) {
                // copyToCurrentUser returns the row now owned by the current user; its local id is
                // passed on so createWine works on that copy.
                userVintage = ImageUriHelper.copyToCurrentUser(userVintage)
                createWine(userVintage.local_id, userVintage.vintage_id)
            }
            // A vintage that already has a server id skips this step and goes straight to the
            // wishlist call.
            if (userVintage.id == null) { //Fetch userVintage id for user as well.
                val userVintageBackend = restInterface.addWine(CoreApplication.getUserId(), userVintage.vintage_id, AddWineBody(userVintage.place,
                            userVintage.labelScan?.id, userVintage.local_price?.let { Price(it) }, userVintage.personal_note)).execute()
                if (userVintageBackend.isSuccessful) {
                    val r = userVintageBackend.body()
                    // The server record is linked to the local id read from the input, then stored
                    // through ImageUriHelper.
                    r?.local_id = localVintageId
                    ImageUriHelper.saveUserVintageBackend(r)
                    if (r?.review_id == null && userVintage.local_review != null && r != null) {
                        r.review_id = userVintage.local_review?.local_id
                    }

                    r?.drinkingWindow = userVintage.drinkingWindow
                    r?.update()
                    userVintage.refresh()
                    userVintage.id = r?.id
                    userVintage.update()
                    // Tells listeners for this local id that the row now has a server id.
                    EventBus.getDefault().post(ToggleClickListener(userVintage.local_id))
                }
            }
            val response = restInterface.wishlistUserVintage(userVintage.id, WishlistUserVintageBody(true)).execute()
            // The date is stamped once the server has wishlisted the wine; an HTTP error or an
            // exception causes a retry.
            if (!response.isSuccessful) {
                return Result.Retry()
            }
            // The local stamp uses this device's clock, not a server time.
            userVintage.wishlisted_at = Date()
            userVintage.update()
        } catch (e: Throwable) {
            return Result.Retry()
        }

        return success()
    }

    /**
     * Creates the server record only when the row exists and still has no server id, and keeps its
     * local review and drinking window on the result. The server id is set on the loaded entity in
     * memory only, while the backend record is what gets stored. After that it prefetches the
     * label image.
     */
    @Throws(IOException::class)
    fun createWine(localId: Long, vintageId: Long) {
        val userVintage = daoSession.userVintageDao.load(localId)
        if (userVintage != null && userVintage.id == null) {
            val addWineBody = AddWineBody(userVintage.place, userVintage.labelScan?.id, userVintage.local_price?.let { Price(it) }, userVintage.personal_note)
            val userWinesBackend = restInterface.addWine(CoreApplication.getUserId(), vintageId, addWineBody).execute()
            if (userWinesBackend.isSuccessful) {
                val r = userWinesBackend.body()
                r?.local_review = userVintage.local_review
                r?.drinkingWindow = userVintage.drinkingWindow

                userVintage.id = r?.id
                r?.local_id = localId
                ImageUriHelper.saveUserVintageBackend(r)
                CameraUtils.prefetchImage(ImageUrlUtils.normalizeUrl(userVintage
                        .labelScan?.wineImage?.location))
            }
        }
    }

    companion object {
        @JvmStatic
        fun enqueueAddToWishlist(context: Context, userVintage: UserVintage) {
            val vintageId = userVintage.vintage_id
            // The UPDATE touches every row with this vintage id, whatever the user, and stores
            // epoch milliseconds; for vintage 42 at time T, every row with vintage_id 42 gets
            // wishlisted_at T.
            if (vintageId != null) { // Mark the vintage as wishlisted locally right away
                val mLocalId = userVintage.local_id
                val sql = "UPDATE USER_VINTAGE SET " + UserVintageDao.Properties.Wishlisted_at.columnName + " = " + System.currentTimeMillis() +
                        "  WHERE " + UserVintageDao.Properties.Vintage_id.columnName + " = " + vintageId
                DatabaseHelper.getDaoMaster().database.execSQL(sql)
                // Raw SQL bypasses greenDAO's entity cache, so the entity is reloaded and cached
                // copies are detached to avoid stale wishlisted_at values.
                userVintage.refresh()
                DatabaseHelper.getUserVintageDao().detachAll()
                val eventBus = EventBus.getDefault()
                // The event carries the vintage id, the local id and true for "added".
                eventBus.post(WishlistChangedEvent(vintageId, mLocalId, true))
                EventBus.getDefault().post(UserVintageUpdatedEvent())
            }

            // The work is scheduled even when no vintage id exists, in which case no local mark
            // was set.
            val builder: WorkRequestBuilder = WorkRequestBuilder(AddToWishlistWorker::class.java)
            builder.addInputData(userVintage)
            System.currentTimeMillis()
            val work: OneTimeWorkRequest = builder.build()
            val worker: WorkManager = WorkManager.getInstance(context)
            val tag_1: String = work.tags.elementAt(0)
            // KEEP leaves any pending or running work with the same name in place, so only one
            // wishlist request runs.
            worker.beginUniqueWork(tag_1, ExistingWorkPolicy.KEEP, work).enqueue()
        }
    }
}
