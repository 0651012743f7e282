/*
 * Holds a friend count and friends, followers and following lists as LiveData, plus isLoading and
 * firstLoad flags, starting false and true, for callers to set.
 */
package com.soltator.viewModels

import androidx.lifecycle.MutableLiveData
import com.soltator.restmanager.vivinomodels.UserBackend
import com.soltator.retrofit.SoltatorGoRestInterface
import app.viewmodel.jobs.MessageViewModel

class FriendsViewModel(val api: SoltatorGoRestInterface): MessageViewModel() {

    val friendCount = MutableLiveData<Int>()
    val friends = MutableLiveData<List<UserBackend>>()
    val followers = MutableLiveData<List<UserBackend>>()
    val following = MutableLiveData<List<UserBackend>>()

    var isLoading = false
    var firstLoad = true
}
