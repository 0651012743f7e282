package app.support;

/**
 * Converts an adapter position to the index of the adapter's data, skipping the rows shown
 * before the data (headers).
 */
public class PositionHelper {
    public int headerCount;

    public PositionHelper(int headerCount) {
        this.headerCount = headerCount;
    }

    public int toDataPosition(int adapterPosition) {
        return adapterPosition - headerCount;
    }
}
