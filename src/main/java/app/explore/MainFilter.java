package app.explore;

/**
 * The main filter an explore results screen is opened on, sent as its "main_filter" extra.
 */
public enum MainFilter {
}
