/*
 * Empty FeedbackListener implementation, passed when a payment option is selected.
 */
package app.checkout;

public final class NoOpFeedbackListener implements OrderSummaryActivity2.FeedbackListener {
}
