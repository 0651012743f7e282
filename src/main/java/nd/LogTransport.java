package nd;

import com.google.android.datatransport.TransportFactory;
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
}
