package app.events;

import com.facebook.internal.instrument.InstrumentUtility;

import app.encoding.Encodings;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

/**
 * Filename filter chosen by kind. Any kind other than 0 accepts names starting with "event" and
 * rejects those ending in an underscore.
 */
public final class CompletedEventFileFilter implements FilenameFilter {
    // Selects which filter rule applies.
    public final int kind;

    public CompletedEventFileFilter(int kind) {
        this.kind = kind;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        switch (this.kind) {
            case 0:
                // The SDK's ANR report filter (private in the served SDK), spelled with its public prefix.
                return name.matches("^" + InstrumentUtility.ANR_REPORT_PREFIX + "[0-9]+.json$");
            default:
                Charset charset = Encodings.charset;
                // Files still being written end with an underscore.
                return name.startsWith("event") && !name.endsWith("_");
        }
    }
}
