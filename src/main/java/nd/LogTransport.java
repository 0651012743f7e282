package nd;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.inject.Provider;

/**
 * Sends performance events to the named log source through the data transport.
 */
public final class LogTransport {
    private final Provider<TransportFactory> transportFactoryProvider;
    private final String logSource;

    public LogTransport(Provider<TransportFactory> transportFactoryProvider, String logSource) {
        this.transportFactoryProvider = transportFactoryProvider;
        this.logSource = logSource;
    }

    /** Sends the event, encoded as its proto bytes, when the transport is available. */
    public void send(PerfMetric metric) {
        TransportFactory factory = transportFactoryProvider.get();
        if (factory != null) {
            factory.getTransport(logSource, PerfMetric.class, Encoding.of("proto"), PerfMetric::toByteArray).send(Event.ofData(metric));
        }
    }
}
