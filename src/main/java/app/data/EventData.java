package app.data;

/**
 * The data delivered with a named event to an {@link app.callbacks2.EventCallback}.
 */
public class EventData {
}
