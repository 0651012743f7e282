package events;

import android.widget.ImageView;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Asks to open the label scan screen for a scan not yet tied to a vintage, with the frame image
 * for the transition.
 */
public class OpenLabelScanEvent {
    public final LabelScan labelScan;
    public final UserVintage userVintage;
    public final ImageView image;

    public OpenLabelScanEvent(LabelScan labelScan, UserVintage userVintage, ImageView image) {
        this.labelScan = labelScan;
        this.userVintage = userVintage;
        this.image = image;
    }
}
