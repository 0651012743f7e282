/*
 * Reads up to 1000 stored user notifications, newest creation time first, from the local database
 * as an Rx stream observed on the main thread. loadNotifications hands the list to onLoaded and
 * only then sends a message to the handler callback. Neither LiveData field is filled by this
 * code.
 */
package com.soltator.viewModels

import android.os.Handler
import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.databasemanager.vivinomodels.UserNotification
import com.soltator.databasemanager.vivinomodels.UserNotificationDao
import com.soltator.jsonModels.Notification
import com.soltator.retrofit.SoltatorGoRestInterface
import database.DatabaseHelper
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import app.support.OrderResult

class NotificationsViewModel(private val api: SoltatorGoRestInterface) : ViewModel() {

    val notifications = MutableLiveData<OrderResult<List<Notification>>>()
    val userNotifications = MutableLiveData<OrderResult<List<UserNotification>>>()

    companion object {

        private fun fetchNotifications(): Observable<List<UserNotification>> {
            return DatabaseHelper.getUserNotificationDao()
                    .queryBuilder()
                    .orderDesc(UserNotificationDao.Properties.Created_at)
                    .limit(1000)
                    .rx()
                    .list()
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn { emptyList() }
        }

        fun loadNotifications(callback: Handler.Callback, onLoaded: (List<UserNotification>) -> Unit) {
            fetchNotifications()
                    .subscribe { myNotifications ->
                onLoaded(myNotifications)
                // A blank Message, so the callback learns only that loading finished.
                callback.handleMessage(Message())
            }
        }
    }
}
