package zo;

/**
 * Posted when the search filters changed, so screens showing filtered content redraw it.
 */
public class FiltersChangedEvent {
}
