package app.events;

import com.soltator.databasemanager.vivinomodels.LabelScan;

import java.util.List;

/**
 * Posted when label scans were updated, so vintages showing them refresh.
 */
public class LabelScansEvent {
    public final List<LabelScan> scans;

    public LabelScansEvent(List<LabelScan> scans) {
        this.scans = scans;
    }
}
