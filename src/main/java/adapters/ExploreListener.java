package adapters;

/**
 * The screen the explore filters report to.
 */
public interface ExploreListener {
}
