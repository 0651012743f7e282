package tasks;

import app.binders.ClickDispatcher;
import support.VoucherReminderPopup;

/**
 * Shows a reminder when its time comes; kind picks the reminder (27: the checkout's voucher code
 * reminder, whose button applies the code).
 */
public final class ReminderTask implements Runnable {
    public final Object target;
    public final int kind;

    public ReminderTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        VoucherReminderPopup popup = (VoucherReminderPopup) target;
        popup.show(new ClickDispatcher(popup, 21));
    }
}
