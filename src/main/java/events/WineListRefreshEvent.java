package events;

/**
 * Asks the wine list to reload its wines.
 */
public class WineListRefreshEvent {
}
