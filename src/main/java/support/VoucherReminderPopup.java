package support;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.support.PopupMenuHolder;
import soltator.web.app.R;

/**
 * The checkout's reminder of the user's voucher code: a popup at the foot of the screen with the
 * reminder text and a button that applies the code.
 */
public final class VoucherReminderPopup extends PopupMenuHolder {
    public final Activity activity;
    public final PopupWindow.OnDismissListener dismissListener;
    public String body;
    public String ctaCopy;

    public VoucherReminderPopup(Activity activity, PopupWindow.OnDismissListener dismissListener) {
        this.activity = activity;
        this.dismissListener = dismissListener;
    }

    /** Shows the popup unless the screen is closing; ctaListener hears the button. */
    public void show(View.OnClickListener ctaListener) {
        if (activity.isFinishing()) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.voucher_reminder_popup, null);
        ((TextView) view.findViewById(R.id.body)).setText(body);
        TextView cta = view.findViewById(R.id.cta);
        cta.setText(ctaCopy);
        cta.setOnClickListener(ctaListener);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(dismissListener);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
