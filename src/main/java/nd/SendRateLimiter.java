package nd;

import android.content.Context;

import com.google.firebase.perf.util.Rate;

/**
 * Limits how many performance events are sent: at most the rate's tokens per its time unit.
 */
public final class SendRateLimiter {
    private final Context context;
    private final Rate rate;

    public SendRateLimiter(Context context, Rate rate) {
        this.context = context;
        this.rate = rate;
    }
}
