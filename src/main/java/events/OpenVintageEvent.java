package events;

import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Asks to open the vintage screen of a scanned user vintage, with the frame image for the
 * transition.
 */
public class OpenVintageEvent {
    public final FragmentActivity activity;
    public final UserVintage userVintage;
    public final ImageView image;

    public OpenVintageEvent(FragmentActivity activity, UserVintage userVintage, ImageView image) {
        this.activity = activity;
        this.userVintage = userVintage;
        this.image = image;
    }
}
