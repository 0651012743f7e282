package base;

import androidx.lifecycle.ViewModel;

import com.soltator.retrofit.SoltatorGoRestInterface;

/**
 * A view model that may be given the backend's interface to load its data with.
 */
public class BaseViewModel extends ViewModel {
    /** Null when the view model was made without one. */
    protected final SoltatorGoRestInterface api;

    public BaseViewModel() {
        this(null);
    }

    public BaseViewModel(SoltatorGoRestInterface api) {
        this.api = api;
    }
}
