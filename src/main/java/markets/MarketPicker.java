package markets;

/**
 * Picking one of the markets a section offers.
 */
public final class MarketPicker {

    private MarketPicker() {
    }

    /** Told which market the user picked. */
    public interface Listener {
        void onMarketSelected(Long marketId);
    }
}
