package app.items;

/**
 * A named choice in a list that the user switches on or off.
 */
public class ToggleItem {
    public final String name;
    public boolean selected;

    public ToggleItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }
}
