package app.sections;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltator.restmanager.vivinomodels.RegionBackend;

import java.util.ArrayList;
import java.util.List;

/**
 * Region page section naming the regions the region lies in or, when it lies in none, the regions
 * within it.
 */
public final class RegionSection {
    public final TextView view;
    public RegionBackend region;

    public RegionSection(TextView view) {
        this.view = view;
    }

    public void refresh() {
        List<RegionBackend> regions = region.parentRegions != null && !region.parentRegions.isEmpty() ? region.parentRegions : region.subRegions;
        List<String> names = new ArrayList<>();
        if (regions != null) {
            for (RegionBackend each : regions) {
                names.add(each.getName());
            }
        }
        view.setText(TextUtils.join(", ", names));
        view.setVisibility(View.VISIBLE);
    }
}
