package events;

/**
 * Posted when a search was reset; only the screen class that raised it acts on it.
 */
public class ResetEvent {
    public final Class<?> sourceClass;

    public ResetEvent(Class<?> sourceClass) {
        this.sourceClass = sourceClass;
    }
}
