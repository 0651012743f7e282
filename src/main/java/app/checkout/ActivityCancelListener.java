/*
 * Dialog cancel handler that finishes its activity, choosing how by kind. Kind 0 casts the
 * activity to OrderSummaryActivity2 and finishes it with its transition. Any other kind casts it
 * to DeleteAccountActivity and calls plain finish().
 */
package app.checkout;

import android.content.DialogInterface;

import com.soltator.activities.BaseActivity;
import com.soltator.settings.DeleteAccountActivity;

public final class ActivityCancelListener implements DialogInterface.OnCancelListener {
  public final BaseActivity activity;
  /**
   * Only 0 is special-cased. The activity's runtime type must match the branch, or onCancel throws
   * ClassCastException.
   */
  public final int kind;

  public ActivityCancelListener(BaseActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    switch (this.kind) {
      case 0: {
        OrderSummaryActivity2 orderSummaryActivity2 = (OrderSummaryActivity2) this.activity;
        orderSummaryActivity2.supportFinishAfterTransition();
        break;
      }

      default: {
        DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) this.activity;
        deleteAccountActivity.finish();
        break;
      }
    }
  }
}
