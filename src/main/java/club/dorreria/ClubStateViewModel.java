/*
 * Holds one LoadState LiveData, created empty; nothing in this class sets it.
 */
package club.dorreria;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.state.LoadState;

public final class ClubStateViewModel extends ViewModel {
    public final MutableLiveData<LoadState> stateLiveData;

    public ClubStateViewModel() {
        this.stateLiveData = new MutableLiveData<>();
    }

}
