/*
 * Holds LiveData for explore results wrapped in OrderResult; api is exposed as a plain JVM field,
 * and nothing here fills results.
 */
package com.soltator.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.restmanager.vivinomodels.ExploreResult
import com.soltator.retrofit.SoltatorGoRestInterface
import app.support.OrderResult

class SearchWineViewModel(@JvmField val api: SoltatorGoRestInterface) : ViewModel() {
    private val logTag = "SearchWineViewModel"
    val results = MutableLiveData<OrderResult<ExploreResult>>()
}
