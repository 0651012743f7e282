/*
 * Holds a LiveData for the details of one top list, wrapped in the type imported as Response.
 */
package com.soltator.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.restmanager.vivinomodels.TopListBackend
import com.soltator.retrofit.SoltatorGoRestInterface
import app.support.OrderResult as Response

class TopListDetailsViewModel(private val api: SoltatorGoRestInterface) : ViewModel() {
    private val logTag = TopListDetailsViewModel::class.java.simpleName
    val topListLiveData: MutableLiveData<Response<TopListBackend>> = MutableLiveData()
}
