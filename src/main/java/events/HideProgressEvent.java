package events;

/**
 * Asks the showcase screen to hide its progress bar.
 */
public class HideProgressEvent {
}
