package com.soltator.viewModels

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.soltator.CoreApplication
import com.soltator.jsonModels.WineClub
import com.soltator.jsonModels.WineClubSubscriptionInfo
import com.soltator.retrofit.SoltatorGoRestInterface
import api.CountryCodeHelper

open class ProfileViewModel(
    var savedState: SavedStateHandle?,
    private val api: SoltatorGoRestInterface,
    private val sharedPreferences: SharedPreferences
) : ViewModel() {

    private val wineClubTag = "wine_club"
    private val gson: Gson = GsonBuilder().create()
    var userId: Long? = null
    val cancelResult = MutableLiveData<Void>()

    val wineClub = MutableLiveData<WineClub>()
    val subscriptionInfo = MutableLiveData<WineClubSubscriptionInfo>()

    /**
     * No-argument constructor lets a default factory build this; it has no saved state, so userId
     * always becomes the current user.
     */
    @Suppress("UNUSED")
    constructor() : this(
        null,
        CountryCodeHelper.getRestInterface(),
        CoreApplication.getInstance().getPreferences()
    )

    init {
        // a stored id of 0 falls back to the current user
        userId = if (savedState?.get<Long>("arg_user_id") != null) {
            if (savedState?.get<Long>("arg_user_id") == 0L) {
                CoreApplication.getUserId()
            } else {
                savedState?.get("arg_user_id")
            }
        } else {
            CoreApplication.getUserId()
        }
    }
}
