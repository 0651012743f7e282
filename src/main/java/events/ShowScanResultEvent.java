package events;

import android.content.Intent;
import android.os.Bundle;
import com.soltator.databasemanager.vivinomodels.LabelScan;

/**
 * Hands a scan's result on: the intent of the result screen, its transition options and the scan.
 */
public class ShowScanResultEvent {
    public final Intent intent;
    public final Bundle options;
    public final LabelScan labelScan;

    public ShowScanResultEvent(Intent intent, Bundle options, LabelScan labelScan) {
        this.intent = intent;
        this.options = options;
        this.labelScan = labelScan;
    }
}
