/*
 * Holds LiveData for country results wrapped in OrderResult, which observers read; nothing in this
 * class sets it.
 */
package com.soltator.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.jsonModels.CountryManager
import com.soltator.retrofit.SoltatorGoRestInterface
import app.support.OrderResult

class EditorNoteViewModel(private val api: SoltatorGoRestInterface): ViewModel() {

    private val logTag = "EditorNoteViewModel"
    val countries = MutableLiveData<OrderResult<CountryManager>>()
}
