/*
 * Holds a LiveData for a resource-wrapped list of stories; the no-argument constructor takes the
 * API from the CountryCodeHelper singleton.
 */
package com.soltator.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.CountryCodeHelper
import com.soltator.jsonModels.StoryBackend
import com.soltator.retrofit.SoltatorGoRestInterface
import tq.Resource

class StoriesViewModel(private val api: SoltatorGoRestInterface) : ViewModel() {
    private val logTag = StoriesViewModel::class.java.simpleName
    val storiesLiveData: MutableLiveData<Resource<List<StoryBackend>>> = MutableLiveData()

    constructor() : this(CountryCodeHelper.getInstance().goSoltatorRestInterface)
}
