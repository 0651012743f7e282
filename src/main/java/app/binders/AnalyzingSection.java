package app.binders;

import android.content.Context;

import app.support.Analysis;

/**
 * A section offering to find friends or to sign up: shown while a label is being analyzed, and
 * as the feed's register-now and onboarding rows.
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
