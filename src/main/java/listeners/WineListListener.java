package listeners;

/**
 * The screen around a wine list, told whether the list has rows, to show or hide what goes with
 * them.
 */
public interface WineListListener {
    void onListEmpty();

    void onListNotEmpty();
}
