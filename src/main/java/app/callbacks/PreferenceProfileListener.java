/*
 * Single-method callback interface whose implementations receive a
 * PreferenceProfileDetailBaseActivity.
 */
package app.callbacks;

import com.soltator.marketsection.activities.PreferenceProfileDetailBaseActivity;

public interface PreferenceProfileListener {

    void onPreferenceProfileReady(PreferenceProfileDetailBaseActivity activity);
}
