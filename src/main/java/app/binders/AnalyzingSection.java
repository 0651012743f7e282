package app.binders;

import android.content.Context;

import app.support.Analysis;

/**
 * The section shown while a label is being analyzed, offering to find friends or to sign up.
 */
public class AnalyzingSection {
    public final Context context;
    /** The tweak values the section's choices depend on. */
    public final Analysis analysis;

    public AnalyzingSection(Context context, Analysis analysis) {
        this.context = context;
        this.analysis = analysis;
    }
}
