package app.dalrorel;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soltator.camera.CameraPreviewFragment;
import com.soltator.fragments.MediaStoreFragment;

import soltator.web.app.R;

/**
 * The photo screen's two pages: the camera, then the gallery, titled as such.
 */
public final class CapturePhotoPagerAdapter extends FragmentPagerAdapter {
    public final Resources resources;

    public CapturePhotoPagerAdapter(Resources resources, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.resources = resources;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new CameraPreviewFragment() : new MediaStoreFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    /** Every page is made again on notifyDataSetChanged (after a permission is granted). */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return resources.getString(position == 0 ? R.string.camera : R.string.gallery);
    }
}
