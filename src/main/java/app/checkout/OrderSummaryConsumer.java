/*
 * Callback type that receives an order summary activity to act on.
 */
package app.checkout;

import com.soltator.checkout.activities.OrderSummaryActivity;

public interface OrderSummaryConsumer {
	void accept(OrderSummaryActivity activity);
}
