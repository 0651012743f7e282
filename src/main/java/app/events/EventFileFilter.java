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

    public EventFileFilter(int i) {
        this.kind = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        switch (this.kind) {
            case 0:
                return InstrumentUtility.c(file, str);
            case 1:
                return ErrorReportHandler.c(file, str);
            default:
                Charset charset = Encodings.charset;
                return str.startsWith("event");
        }
    }
}
