/*
 * Handles taps on the scan-location entry of a log item by starting a scanned-at screen for result
 * from the adapter's activity. The type given at construction picks the extras and the request
 * code. Type 0 uses the online screen with code 2012; other types use code 2013 and choose the
 * online or offline screen by network state at tap time.
 */
package app.binders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import app.support.AppUtils;

import com.soltator.activities.ScannedAtActivity;
import com.soltator.activities.ScannedAtOfflineActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;

public final class ScannedAtClickListener implements View.OnClickListener {
    // 0 opens the scan location, any other value edits it online or offline
    public final int type;
    public final LogAdapter logAdapter;
    public final UserVintage userVintage;

    public ScannedAtClickListener(LogAdapter logAdapter, UserVintage userVintage, int type) {
        this.type = type;
        this.logAdapter = logAdapter;
        this.userVintage = userVintage;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                LogAdapter adapter = this.logAdapter;
                UserVintage vintage = this.userVintage;
                Intent intent = new Intent(view.getContext(), ScannedAtActivity.class);
                // Results from this case come back with 2012, separate from the 2013 used by the
                // edit path, and this case also carries the vintage id.
                intent.putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id());
                intent.putExtra("VINTAGE_ID", vintage.getVintage_id());
                (adapter.activity).startActivityForResult(intent, 2012);
                return;
            }
            default: {
                LogAdapter adapter = this.logAdapter;
                UserVintage vintage = this.userVintage;
                // Connectivity is checked on each click, so the same listener can open different
                // screens on different taps.
                if (AppUtils.isNetworkConnected()) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, ScannedAtActivity.class);
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id());
                    (adapter.activity).startActivityForResult(intent, 2013);
                } else {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, ScannedAtOfflineActivity.class);
                    // Offline, the local user vintage id is sent only when the vintage has a
                    // server id. The local label id is sent in every offline case.
                    if (vintage.getId() != null) {
                        intent.putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id());
                    }

                    intent.putExtra("local_label_id", vintage.getLocal_label_id());
                    (adapter.activity).startActivityForResult(intent, 2013);
                }
                return;
            }
        }
    }
}
