/*
 * Adapts a fragment to PicassoHelper's blur callback: isFinishing reports true whenever the
 * fragment is not currently added to its activity.
 */
package club.zalnevan;

import com.soltator.fragments.BaseFragment;
import com.soltator.views.PicassoHelper;

public final class FragmentBlurCallback implements PicassoHelper.BlurCallback {
    public final BaseFragment fragment;

    public FragmentBlurCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean isFinishing() {
        return !fragment.isAdded();
    }
}
