package summary;

/**
 * The facts section of a wine's summary tabs.
 */
public class FactsSection {

    /** One fact shown in the section, with the number of tabs it spans. */
    public interface FactItem {
        int getTabCount();
    }
}
