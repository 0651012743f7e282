package e9;

import java.util.ArrayList;
import java.util.List;

/**
 * The measurement flags known to the app.
 */
public final class c2_2 {
    public static final List<a2_2> a = new ArrayList<>();

    private c2_2() {
    }
}
