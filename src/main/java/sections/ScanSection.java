/*
 * Fills a bare TextView, created in code with no layout, with the scan result's heading. The
 * vintage name is used when the user vintage has a local vintage. Otherwise the scan's match
 * message is used, and if that is missing too, an empty string.
 */
package sections;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

/**
 * The top row of a scan result: the scanned wine's name and year, or the scan's match message
 * while no vintage is known.
 */
public final class ScanSection extends ItemBinder {
    public final UserVintage userVintage;
    public final LabelScan scan;
    public final AppCompatActivity activity;

    public ScanSection(AdapterHost host, UserVintage userVintage, LabelScan scan, AppCompatActivity activity) {
        super(host);
        this.userVintage = userVintage;
        this.scan = scan;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null userVintage and a user vintage without a local vintage are handled alike: both
        // fall through to the scan message.
        Vintage vintage = userVintage != null ? userVintage.getLocal_vintage() : null;
        String text;
        if (vintage != null) {
            text = vintage.getName();   // a vintage's name holds its year
        } else {
            // The empty string is still set when both scan and message are missing, so a recycled
            // row never keeps text from an earlier bind.
            text = scan != null && scan.getMatch_message() != null ? scan.getMatch_message() : "";
        }
        ((TextView) holder.itemView).setText(text);
    }
}
