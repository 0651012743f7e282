package app.checkout;

import com.soltator.activities.BaseActivity;

/**
 * The order summary screen's base.
 */
public class NotificationBuilder extends BaseActivity {
}
