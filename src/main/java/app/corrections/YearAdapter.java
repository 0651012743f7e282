package app.corrections;

/**
 * The years a wine can be corrected to, one box each; remembers which one is picked.
 */
public class YearAdapter {
    /** The picked year's position, null until one is picked. */
    public Integer selectedPosition;

    public Integer getSelectedPosition() {
        return selectedPosition;
    }
}
