package vintage;

import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/** A part of the wine page about the user's own entry of the wine, such as its drinking window. */
public class UserVintageFragment extends Fragment {
    /** The user's entry of the wine, or null when there is none. */
    public UserVintage userVintage;
}
