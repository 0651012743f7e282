package app.orders;

import java.util.Date;

/**
 * State shared by the order history screens.
 */
public final class OrderScreens {
    // The moment order dates on the screens are counted from; null until a list of orders loads.
    public static Date referenceDate;

    private OrderScreens() {
    }
}
