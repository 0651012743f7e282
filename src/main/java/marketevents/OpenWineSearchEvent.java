package marketevents;

/**
 * Asks the market screen to open the wine search.
 */
public class OpenWineSearchEvent {
}
