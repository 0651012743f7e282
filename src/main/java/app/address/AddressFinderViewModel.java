package app.address;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The address finder's state: whether the cart's merchant ships to the country last asked about.
 */
public class AddressFinderViewModel extends ViewModel {
    public final MutableLiveData<Boolean> countryResult = new MutableLiveData<>();
}
