package location;

import android.content.Context;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.soltator.restmanager.vivinomodels.Location;
import com.soltator.search.SoltatorSearchView2;

/**
 * Picks a location by searching for an address; the first match found becomes the location.
 */
public class LocationPickerFragment extends Fragment {
    public static final int defaultCode = 0;

    public Binding binding;
    public Geocoder geocoder;
    /** Whether a location was picked. */
    public boolean locationSelected;
    /** The location picked, or null. */
    public Location location;

    /** The views of the picker. */
    public static final class Binding {
        public final SoltatorSearchView2 searchView;

        Binding(SoltatorSearchView2 searchView) {
            this.searchView = searchView;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        geocoder = new Geocoder(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(new SoltatorSearchView2(inflater.getContext()));
        return binding.searchView;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
