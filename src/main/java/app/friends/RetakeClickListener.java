/*
 * Tap handler for a retake control. It passes the request to the activity hosting the scanning
 * fragment by calling that activity's onRetake.
 */
package app.friends;

import android.view.View;

import com.soltator.fragments.ScanningFragmentForRetake;

public final class RetakeClickListener implements View.OnClickListener
{

    public RetakeClickListener(ScanningFragmentForRetake retake)
    {
        retakeFragment= retake;
    }
    public final ScanningFragmentForRetake retakeFragment;

    @Override
    public void onClick(View v)
    {
        // The cast requires the host activity to implement RetakeHost. If the fragment is
        // detached, getActivity returns null and the call throws.
        ScanningFragmentForRetake.RetakeHost act =
            (ScanningFragmentForRetake.RetakeHost)this.retakeFragment.getActivity();
        act.onRetake();
    }
}
