package com.soltator.usercorrections.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.databasemanager.vivinomodels.Winery
import com.soltator.retrofit.SoltatorGoRestInterface

class ChangeWineryViewModel(private val api: SoltatorGoRestInterface) : ViewModel() {
    /**
     * The activity hides its loading progress on each value posted here.
     */
    val wineries = MutableLiveData<List<Winery>>()
}
