package app.events;

/**
 * Posted when a shopping cart changed, so screens showing it redraw it.
 */
public class CartChangedEvent {
}
