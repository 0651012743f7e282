package app.dalrorel;

/**
 * The market's list: its sections (bands) one after another.
 */
public class WineListAdapter extends AdapterHost {
}
