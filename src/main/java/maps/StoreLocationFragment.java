package maps;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * A store's place on a map; {@link #mapReadyCallback} gets the map once it is ready.
 */
public class StoreLocationFragment extends Fragment {
    public OnMapReadyCallback mapReadyCallback;
}
