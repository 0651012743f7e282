package pickup;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import databinding.PickupLocationsMapBinding;

/**
 * Pickup points on a map with a pager of the same locations under it; a marker's tag is its
 * location id. The empty card shows when there are no locations.
 */
public class PickupLocationsMap extends Fragment {
    public PickupLocationsMapBinding binding;
    public GoogleMap map;
    public final List<Marker> markers = new ArrayList<>();
    public Bitmap markerIconSource;
    public final LocationsAdapter locationsAdapter = new LocationsAdapter();
    public final Analytics analytics = Analytics.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PickupLocationsMapBinding.inflate(inflater, container);
        binding.pager.setAdapter(locationsAdapter);
        return binding.getRoot();
    }

    /** Shows the marker at index and moves the camera to it; an index past the markers does nothing. */
    public void selectMarker(int index) {
        if (index < 0 || index >= markers.size()) {
            return;
        }
        Marker marker = markers.get(index);
        marker.showInfoWindow();
        map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }

    /** One page per pickup location, showing its name. */
    public static final class LocationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<PickupLocation> items = new ArrayList<>();

        public void submitItems(List<PickupLocation> list) {
            items = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position).name);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
