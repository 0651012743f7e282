package wishlist;

import androidx.fragment.app.DialogFragment;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

/**
 * Asks to put a wine on the wishlist: the vintage, the user's entry of it when there is one, and the
 * label scan it was found by.
 */
public class WishlistDialogFragment extends DialogFragment {
    public Vintage vintage;
    public UserVintage userVintage;
    public LabelScan labelScan;
}
