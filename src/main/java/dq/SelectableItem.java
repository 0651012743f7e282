package dq;

/**
 * A row of a list the user picks from.
 */
public class SelectableItem {
    public final String title;
    public boolean selected;

    public SelectableItem(String title) {
        this.title = title;
    }
}
