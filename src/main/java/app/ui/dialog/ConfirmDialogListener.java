/*
 * Dialog click listener that dispatches on the kind fixed at construction and casts the target to
 * the class its branch expects. The branches pick one of three options by button index, pass the
 * click to a static method of the camera permission activity, switch account, start sign-in, queue
 * a settings sync, open this app's system settings page, save age verification, leave the upsell
 * screen, sign out after clearing preferences, or close the restore screen. Only kinds 0 and 1 use
 * the button index.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.checkout.BillingAddressActivity;
import app.payment.TaggedCallback;

import api.CountryCodeHelper;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.stripe.android.camera.CameraPermissionCheckingActivity;
import com.soltator.CoreApplication;
import com.soltator.activities.SignInActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment2;
import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment2.ClickHandler;
import com.soltator.marketsection.activities.UpsellingActivity;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.settings.DeleteAccountActivity;
import com.soltator.settings.LogoutActivity;
import com.soltator.settings.RestoreDataActivity;
import com.soltator.workers.LoadUserSettingsWorker;

import checkout.AgeVerification;
import checkout.SaveSettingsCallback;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

import app.callbacks4.ChangeAccountActivity;
import account.SignInBaseActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * type selects the branch in onClick, and target must match the class that branch casts to, or
     * the click throws ClassCastException. Any kind other than 0 to 8 falls to the
     * RestoreDataActivity branch.
     */
    public ConfirmDialogListener(Object target, int type) {
        kind = type;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Starts true and is cleared only by kind 4 when the launching intent has no data URI; no
        // other kind reads it.
        boolean hasLaunchData = true;
        switch (kind) {
            case 0:
                OptionPickerDialog optionPickerDialog = (OptionPickerDialog) target;
                Intrinsics.checkNotNullParameter(optionPickerDialog, "this$0");
                // Button indices 0, 1 and 2 run the first, second and third option callbacks; any
                // other index, including the negative standard button constants, does nothing.
                if (i == 0) {
                    optionPickerDialog.onFirstOption.invoke();
                    return;
                } else if (i == 1) {
                    optionPickerDialog.onSecondOption.invoke();
                    return;
                } else if (i == 2) {
                    optionPickerDialog.onThirdOption.invoke();
                    return;
                } else {
                    return;
                }
            case 1:
                // The dialog and button index are handed on unchanged.
                CameraPermissionCheckingActivity.G2((CameraPermissionCheckingActivity) target, dialogInterface, i);
                return;
            case 2:
                ChangeAccountActivity accountSwitchActivity = (ChangeAccountActivity) target;
                // The analytics event is sent before onChangeAccount runs.
                accountSwitchActivity.analytics.track(Analytics.AnalyticsEvent.App_Banner_Action, "Action", "Cancel", "Banner", "Change user");
                accountSwitchActivity.onChangeAccount();
                return;
            case 3:
                // The target must be a SignInActivity, even though it is used only through its
                // SignInBaseActivity type.
                SignInBaseActivity signInActivity = (SignInActivity) target;
                signInActivity.startSignIn();
                return;
            case 4:
                SplashActivity splashActivity = (SplashActivity) target;
                Context applicationContext = splashActivity.getApplicationContext();
                // Example: a launch with no data URI passes false to enqueueAndSync; a launch
                // opened with a URI passes true.
                if (splashActivity.getIntent().getData() == null) {
                    hasLaunchData = false;
                }
                LoadUserSettingsWorker.enqueueAndSync(applicationContext, hasLaunchData);
                return;
            case 5:
                // Opens the system settings page of this app
                Context context = (BillingAddressActivity) target;
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Example: a package named com.example.app gives the URI package:com.example.app.
                settingsIntent.setData(Uri.parse(new StringBuilder("package:").append(context.getPackageName())
                        .toString()));
                context.startActivity(settingsIntent);
                return;
            case 6:
                AgeVerification.Callback callback = (AgeVerification.Callback) target;
                AgeVerification ageVerification = AgeVerification.INSTANCE;
                JsonObject settings = new JsonObject();
                Boolean bool = Boolean.TRUE;
                settings.add("is_age_verified", bool == null ? JsonNull.INSTANCE : new JsonPrimitive(bool));
                // The flag is stored locally before the server update is queued, so it is kept
                // even if that request fails.
                CoreApplication.instance.getPreferences().edit().putBoolean("pref_key_is_age_verified", true).apply();
                CountryCodeHelper.getInstance().getClass();
                SoltatorGoRestInterface api = CountryCodeHelper.getRestInterface();
                CountryCodeHelper.getInstance().getClass();
                api.updateUserSettings(CoreApplication.getUserId(), settings).enqueue(new SaveSettingsCallback());
                // A non-null callback must be a TaggedCallback whose target is a ConfirmListener
                // and whose payload is a Boolean, or these casts throw.
                if (callback != null) {
                    TaggedCallback taggedCallback = (TaggedCallback) callback;
                    ClickHandler.ConfirmListener listener = (ClickHandler.ConfirmListener) taggedCallback.target;
                    Boolean confirmed = (Boolean) taggedCallback.payload;
                    QuantityPickerBottomSheetDialogFragment2.applyQuantity(listener.outer.capturedValue, confirmed);
                    return;
                }
                return;
            case 7:
                UpsellingActivity upsellingActivity = (UpsellingActivity) target;
                boolean upsellShown = UpsellingActivity.isShown;
                upsellingActivity.supportFinishAfterTransition();
                upsellingActivity.analytics.track(Analytics.AnalyticsEvent.CART_UPSELL_BAND, "Band type", "Warning dialog", "Action", "Leave");
                return;
            case 8:
                DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) target;
                try {
                    // Clears all of the activity's preferences, opens the logout screen with the
                    // sign-out flag, then finishes this screen; an exception at any step skips the
                    // steps after it.
                    deleteAccountActivity.preferences.edit().clear().apply();
                    Intent logoutIntent = new Intent(deleteAccountActivity, LogoutActivity.class);
                    logoutIntent.putExtra("EXTRA_INITIATE_SIGN_OUT_FLOW", true);
                    deleteAccountActivity.startActivity(logoutIntent);
                    deleteAccountActivity.finish();
                } catch (Exception e) {
                    // failures during sign-out are ignored
                }
                return;
            default:
                Activity restoreDataActivity = (RestoreDataActivity) target;
                // The dialog is dismissed before the activity behind it is finished.
                dialogInterface.dismiss();
                restoreDataActivity.finish();
                return;
        }
    }
}
