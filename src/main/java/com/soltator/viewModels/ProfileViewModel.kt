/*
 * Holds a user id and that user's wine club data, fetched through the REST interface. The id is
 * settled once at construction from the saved state argument. loadUser blocks its caller and saves
 * the fetched user, while loadWineClubs runs on its own thread and posts to the LiveData fields,
 * so observers get updates from a background thread.
 */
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
import account.UserHelper
import checkout.ClubPriceHelper
import java.io.IOException
import java.util.concurrent.Executors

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
     * Passes no saved state, so init always picks the current user's id.
     */
    @Suppress("UNUSED")
    constructor() : this(
        null,
        CountryCodeHelper.getInstance().goSoltatorRestInterface,
        CoreApplication.getInstance().getPreferences()
    )

    /**
     * For example, an argument of 42 yields 42, and a missing argument or 0 yields
     * CoreApplication.getUserId().
     */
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

    /** Fetches the user with statistics and stores it locally; a failed request keeps the stored user. Blocking. */
    fun loadUser(userId: Long) {
        try {
            val response = api.getUserInfo(userId, true, true).execute()
            val backend = response.body()
            // A successful reply with an empty body saves nothing; IOException is swallowed, but
            // other exceptions reach the caller.
            if (response.isSuccessful && backend != null) {
                UserHelper.saveUser(backend)
            }
        } catch (e: IOException) {
        }
    }

    /**
     * Off the main thread: the first wine club on offer in the user's country goes to wineClub, then
     * the user's subscription to it, if any, to subscriptionInfo.
     */
    fun loadWineClubs() {
        // A fresh executor on each call; the shutdown below lets the queued task finish, then the
        // thread ends.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            try {
                val club = api.getWineClubs(CountryCodeHelper.getCountryCode(), ClubPriceHelper.acquisitionSource)
                    .execute().body()?.firstOrNull() ?: return@execute
                wineClub.postValue(club)
                val subscription = api.getWineClubUserSubscriptions().execute().body()
                    ?.firstOrNull { it.wineClubId == club.id } ?: return@execute
                subscriptionInfo.postValue(api.getSubscriptionInfo(club.id, subscription.id).execute().body())
            } catch (e: IOException) {
            }
        }
        executor.shutdown()
    }
}
