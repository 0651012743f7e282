/*
 * Holds a winery page's LiveData. wineryResults wraps a WineryData of id, SEO string and Winery in
 * an OrderResult, and wineryData carries the bare Winery. The constructor only stores the saved
 * state and API client.
 */
package com.soltator.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.soltator.databasemanager.vivinomodels.Winery
import com.soltator.retrofit.SoltatorGoRestInterface
import app.support.OrderResult

class WineryDetailsViewModel (
    private val savedStateHandle: SavedStateHandle,
    private val api: SoltatorGoRestInterface
) : ViewModel() {

        val wineryResults = MutableLiveData<OrderResult<WineryData>>()
    data class WineryData(
        val wineryId: Long,
        val winerySeo: String,
        val winery: Winery
    )

        val wineryData = MutableLiveData<Winery>()
    }
