package app.scanresults;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Base of a scan result's top row: holds the label scan the row was last bound to.
 */
public abstract class LabelScanViewHolder extends RecyclerView.ViewHolder {
    public LabelScan labelScan;

    public LabelScanViewHolder(View itemView, AppCompatActivity activity) {
        super(itemView);
    }

    /** Binds the row to a scan and its user vintage; either may be null. */
    public void bind(LabelScan scan, UserVintage vintage) {
        this.labelScan = scan;
    }
}
