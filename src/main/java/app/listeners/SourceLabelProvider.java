package app.listeners;

/**
 * Names the source the shown friends come from.
 */
public interface SourceLabelProvider {
    String getSourceLabel();
}
