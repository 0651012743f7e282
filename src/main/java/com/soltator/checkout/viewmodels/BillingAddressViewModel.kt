/*
 * Exposes a LiveData holder for the outcome of a purchase order; one constructor takes no
 * arguments, the other passes the REST interface to BaseViewModel.
 */
package com.soltator.checkout.viewmodels

import androidx.lifecycle.MutableLiveData
import app.support.OrderResult
import com.soltator.jsonModels.PurchaseOrderBody
import com.soltator.retrofit.SoltatorGoRestInterface
import base.BaseViewModel

class BillingAddressViewModel : BaseViewModel {

    private val tag = BillingAddressViewModel::class.java.simpleName

    val purchaseOrderResult = MutableLiveData<OrderResult<PurchaseOrderBody>>()

    constructor()

    constructor(api: SoltatorGoRestInterface) : super(api)
}
