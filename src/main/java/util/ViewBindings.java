package util;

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
}
