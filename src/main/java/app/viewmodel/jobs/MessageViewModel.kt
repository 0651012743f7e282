package app.viewmodel.jobs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A view model that hands its screen texts to show: messageLiveData carries a message (e.g. the
 * server's error text), errorLiveData an error key (e.g. "NO_INTERNET_SIGN_UP").
 */
open class MessageViewModel : ViewModel() {
    val messageLiveData: MutableLiveData<String> = MutableLiveData()
    val errorLiveData: MutableLiveData<String> = MutableLiveData()
}
