package adapter;

/** The search results list. */
public class ScheduledTaskManager {

    /** How the results are shown: the presentation switcher's three icons, in order. */
    public enum ScheduledTaskItem {
        BASIC,
        COLLAPSED,
        FULL
    }
}
