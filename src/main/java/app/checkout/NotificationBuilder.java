package app.checkout;

/**
 * The order summary screen's base: the order summary with its address, shipping and payment steps.
 */
public class NotificationBuilder extends OrderSummaryActivity2 {
}
