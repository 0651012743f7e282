package events;

/**
 * Posted when an event to be counted occurred; carries its name.
 */
public class EventOccurrence {
    public final String name;

    public EventOccurrence(String name) {
        this.name = name;
    }
}
