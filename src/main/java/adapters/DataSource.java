package adapters;

/**
 * Data behind an adapter; its change listener hears when the data changed.
 */
public final class DataSource {

    public interface ChangeListener {
        void onDataChanged();
    }
}
