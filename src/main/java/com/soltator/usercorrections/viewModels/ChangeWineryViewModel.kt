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

    /**
     * Asks the server for the wineries matching the query and posts them to wineries; a failed
     * request posts an empty list.
     */
    fun search(query: String) {
        api.searchWineries(query).enqueue(object : Callback<List<Winery>> {
            override fun onResponse(call: Call<List<Winery>>, response: Response<List<Winery>>) {
                wineries.postValue(response.body() ?: emptyList())
            }

            override fun onFailure(call: Call<List<Winery>>, t: Throwable) {
                wineries.postValue(emptyList())
            }
        })
    }
}
