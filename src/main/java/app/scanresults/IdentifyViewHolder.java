/*
 * Builds the row that offers to identify a scanned label. Its button shows only while the network
 * is connected, and a tap opens the wine list screen for request code 5, passing the vintage and
 * label local ids.
 */
package app.scanresults;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import app.support.AppUtils;

import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import soltator.web.app.R;

public final class IdentifyViewHolder extends LabelScanViewHolder {
    public final View identifyButton;

    public IdentifyViewHolder(ViewGroup parent, AppCompatActivity activity) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.queuedwine_top, parent, false), activity);
        this.identifyButton = itemView.findViewById(R.id.identify_wine_button);
    }

    @Override
    public final void bind(LabelScan scan, UserVintage vintage) {
        super.bind(scan, vintage);

        // Visibility and enabled state are reset on every bind, so a reused row shows current
        // connectivity rather than the state left from its previous item.
        if (AppUtils.isNetworkConnected()) {
            identifyButton.setEnabled(true);
            identifyButton.setVisibility(View.VISIBLE);
        } else {
            identifyButton.setEnabled(false);
            identifyButton.setVisibility(View.GONE);
        }

        identifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(itemView.getContext(), WineListForChangeWine.class);
                // Each id is added only when its object is non-null, so the opened screen may get
                // either extra, both or neither.
                if (vintage != null) {
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id());
                }
                if (scan != null) {
                    intent.putExtra("local_label_id", scan.getLocal_id());
                }
                ((Activity) itemView.getContext()).startActivityForResult(intent, 5);
            }
        });
    }
}
