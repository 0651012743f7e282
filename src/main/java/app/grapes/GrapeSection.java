package app.grapes;

import android.content.Context;

/** A section listing grapes; tapping one opens its grape page. */
public class GrapeSection {
    public final Context context;

    public GrapeSection(Context context) {
        this.context = context;
    }
}
