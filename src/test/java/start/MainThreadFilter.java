package start;

import android.os.Handler;
import android.os.Looper;
import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowFilter;

/**
 * For the start command only: Robolectric's Filter runs a filter and publishes its results on the
 * calling thread, but Android publishes them on the main thread. A list's search that a timer
 * lets through (typed text in My Wines, after 600 ms) then touched the list's views off the main
 * thread and the search never showed. Called off the main thread, the filter runs there instead.
 */
@Implements(Filter.class)
public class MainThreadFilter extends ShadowFilter {

    @Override
    @Implementation
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.filter(constraint, listener);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> super.filter(constraint, listener));
        }
    }
}
