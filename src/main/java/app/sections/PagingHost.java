package app.sections;

import app.dalrorel.PillsAdapter;

/**
 * The find-friends list's host.
 */
public interface PagingHost {

    /** Told when the user picks the friends of one source (or none). */
    interface SourceSelectionListener {
        void selectSource(PillsAdapter.Source source);
    }
}
