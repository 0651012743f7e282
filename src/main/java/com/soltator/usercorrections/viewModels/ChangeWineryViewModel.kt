package com.soltator.usercorrections.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.databasemanager.vivinomodels.Winery
import com.soltator.retrofit.SoltatorGoRestInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangeWineryViewModel(private val api: SoltatorGoRestInterface) : ViewModel() {
    /**
     * The activity hides its loading progress on each value posted here.
     */
    val wineries = MutableLiveData<List<Winery>>()

    private var pendingCall: Call<List<Winery>>? = null

    /**
     * Asks the server for the wineries matching the query and posts them to wineries; a failed
     * request posts an empty list. A new query cancels the one still pending, and the answer to a
     * cancelled query posts nothing, so only the latest text's wineries are listed.
     */
    fun search(query: String) {
        pendingCall?.cancel()
        val pending = api.searchWineries(query)
        pendingCall = pending
        pending.enqueue(object : Callback<List<Winery>> {
            override fun onResponse(call: Call<List<Winery>>, response: Response<List<Winery>>) {
                if (!call.isCanceled) wineries.postValue(response.body() ?: emptyList())
            }

            override fun onFailure(call: Call<List<Winery>>, t: Throwable) {
                if (!call.isCanceled) wineries.postValue(emptyList())
            }
        })
    }
}
