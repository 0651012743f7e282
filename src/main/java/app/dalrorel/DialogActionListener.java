/*
 * Handles a dialog button press for one of two flows chosen by kind: kind 0 forwards a choice from
 * a sharing list row to the adapter's dialog listener, and every other kind confirms account
 * deletion from the typed text. target and payload are untyped and are cast inside onClick, so
 * each kind must be built with the matching pair: an adapter and its row holder, or the delete
 * activity and its text field.
 */
package app.dalrorel;

import android.content.DialogInterface;
import android.widget.EditText;

import com.soltator.CoreApplication;
import com.soltator.settings.DeleteAccountActivity;
import com.soltator.settings.DeleteAccountCallback;

import analytics.Analytics;
import api.CountryCodeHelper;
import app.support.AppUtils;

import soltator.web.app.R;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DialogActionListener(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
        case 0:
            PriceHeaderAdapter adapterTemp = (PriceHeaderAdapter) target;
            PriceHeaderAdapter.SocialSwitchHolder holderTemp = (PriceHeaderAdapter.SocialSwitchHolder) payload;

            // The row's current position picks the option: 0 calls onFirstOption, 1 calls
            // onSecondOption, and any other position, including NO_POSITION when the holder is not
            // bound, does nothing.
            int bindingAdapterPosition = holderTemp.getBindingAdapterPosition();
            if (bindingAdapterPosition == 0) {
                adapterTemp.dialogListener.onFirstOption();
            } else if (bindingAdapterPosition == 1) {
                adapterTemp.dialogListener.onSecondOption();
            }

            break;

        default:
            DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) target;
            EditText deleteText = (EditText) payload;
            DeleteAccountActivity.DeleteAccountState showErrorMessage =
                    DeleteAccountActivity.DeleteAccountState.SHOW_ERROR_MESSAGE;
            // The match ignores case, so "delete" or "Delete" also pass; the request is sent only
            // when a network is connected and its outcome goes to DeleteAccountCallback, while a
            // mismatch or no connection sets the error state with a message instead.
            if ("DELETE".equalsIgnoreCase(deleteText.getText().toString())) {
                deleteAccountActivity.analytics.track(Analytics.AnalyticsEvent.App_Banner_Action, "Action", "Delete",
                        "Banner", "Account deletion confirmation");
                boolean isOnline = AppUtils.isNetworkConnected();

                if (isOnline) {
                    CountryCodeHelper.getRestInterface()
                            .deleteUser(CoreApplication.getUserId()).enqueue(new DeleteAccountCallback(deleteAccountActivity));
                } else {
                    deleteAccountActivity.updateState(showErrorMessage,
                            deleteAccountActivity.getString(R.string.please_make_sure_you_are_online));
                }
            } else {
                String message = deleteAccountActivity.getString(
                        R.string.it_seems_like_you_mistyped_the_word_if_you_want_to_delete_your_account_type_x,
                        "DELETE");
                deleteAccountActivity.updateState(showErrorMessage, message);
            }
            break;
        }
    };
}
