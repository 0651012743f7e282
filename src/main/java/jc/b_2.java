package jc;

import com.google.android.datatransport.Transport;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

/**
 * The queue of crash reports waiting to be sent, holding the transport ({@link #g}) they are
 * sent through.
 */
public final class b_2 {
    public final Transport<CrashlyticsReport> g;

    public b_2(Transport<CrashlyticsReport> g) {
        this.g = g;
    }
}
