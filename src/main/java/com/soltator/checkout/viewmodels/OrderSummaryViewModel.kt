/*
 * Holds the REST interface and an OrderSummaryRepository built from that interface plus
 * SharedPreferences. It also exposes LiveData for a prefill result and a Plus subscription.
 */
package com.soltator.checkout.viewmodels

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.support.OrderResult
import com.soltator.jsonModels.PlusSubscription
import com.soltator.jsonModels.address.Prefill
import com.soltator.retrofit.SoltatorGoRestInterface
import repositories.OrderSummaryRepository
import remote.OrderSummaryApi

class OrderSummaryViewModel : ViewModel {

    private val tag = OrderSummaryViewModel::class.java.simpleName

    lateinit var api: SoltatorGoRestInterface
    lateinit var repository: OrderSummaryRepository
    val prefillResult = MutableLiveData<OrderResult<Prefill>>()
    val plusSubscription = MutableLiveData<PlusSubscription>()

    /**
     * With this constructor api and repository stay unset, so reading either of them throws
     * UninitializedPropertyAccessException.
     */
    constructor()

    constructor(api: SoltatorGoRestInterface, sharedPreferences: SharedPreferences) {
        this.api = api
        // The repository gets an OrderSummaryApi that wraps the api assigned just above, so api
        // must be set first.
        this.repository = OrderSummaryRepository(OrderSummaryApi(this.api), sharedPreferences)
    }

}
