package app.events;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import app.encoding.Encodings;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

/**
 * Filename filter whose rule is chosen by kind. Any kind other than 0 or 1 accepts every name that
 * starts with "event".
 */
public final class EventFileFilter implements FilenameFilter {
    // Selects which filter rule applies.
    public final int kind;

    public EventFileFilter(int kind) {
        this.kind = kind;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        switch (this.kind) {
            case 0:
                // The SDK's crash report filter (private in the served SDK), spelled with its public prefixes.
                return name.matches("^(" + InstrumentUtility.CRASH_REPORT_PREFIX + "|" + InstrumentUtility.CRASH_SHIELD_PREFIX + "|" + InstrumentUtility.THREAD_CHECK_PREFIX + ")[0-9]+.json$");
            case 1:
                // The SDK's error report filter (private in ErrorReportHandler), spelled with its public prefix.
                return name.matches("^" + InstrumentUtility.ERROR_REPORT_PREFIX + "[0-9]+.json$");
            default:
                Charset charset = Encodings.charset;
                return name.startsWith("event");
        }
    }
}
