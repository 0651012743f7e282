package util;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Date arithmetic for the checkout screens.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * How many whole units lie from start to end; negative when end is before start (a day and a
     * half back in DAYS gives -1).
     */
    public static long diffIn(Date start, Date end, TimeUnit unit) {
        return unit.convert(end.getTime() - start.getTime(), TimeUnit.MILLISECONDS);
    }

    /**
     * The time of an ISO-8601 date-time, or of a date alone at midnight UTC, in milliseconds; 0 when
     * there is no date or it cannot be read.
     */
    public static long parseDateMillis(String date) {
        if (date == null) {
            return 0L;
        }
        try {
            return OffsetDateTime.parse(date).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            try {
                return LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            } catch (DateTimeParseException e2) {
                return 0L;
            }
        }
    }
}
