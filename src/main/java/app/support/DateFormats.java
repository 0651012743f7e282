package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.soltator.activities.MainActivity;
import com.soltator.databasemanager.othermodels.FollowersType;
import com.soltator.databasemanager.vivinomodels.OtherFollowers;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.settings.SocialMediaDialogFragmentCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * The date format dates are shown in, the Facebook read permissions the sign-in asks for, the
 * soft keyboard shown or hidden around text input, and the steps the sign-in screens share.
 */
public final class DateFormats {

    /** A date as the screens show it: the locale's medium date ("Mar 5, 2024"). */
    public static final SimpleDateFormat DISPLAY_FORMAT = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM);

    /** The Facebook read permissions a login asks for: the profile fields and the e-mail address. */
    public static final String[] READ_PERMISSIONS = {"public_profile", "email"};

    private DateFormats() {
    }

    /**
     * The row of a user the signed-in user (userId) follows, for the list of the given type. The
     * table keeps the other user's id only; the caller sets the follow state.
     */
    public static OtherFollowers toOtherFollowers(UserBackend user, long userId, FollowersType type) {
        OtherFollowers followers = new OtherFollowers();
        followers.setId((long) user.getId());
        return followers;
    }

    /** Hides the soft keyboard from the activity's focused view, if any. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    /** Hides the soft keyboard that the view's window shows. */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows the soft keyboard for the focused input. */
    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Tells the user that the social network's account has no account here
     * ({@link SocialMediaDialogFragmentCompat}); with allowStateLoss the dialog is shown even after
     * the activity saved its state.
     */
    public static void showSocialMediaDialog(FragmentActivity activity,
                                             SocialMediaDialogFragmentCompat.SocialNetwork network,
                                             boolean allowStateLoss) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(SocialMediaDialogFragmentCompat.newInstance(network), SocialMediaDialogFragmentCompat.TAG);
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * After a sign-in or sign-up: opens the main screen over whatever was open and closes the
     * activity with RESULT_OK.
     */
    public static void continueAfterLogin(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Hands a deep link to the main screen, which opens what it names; finish closes the calling
     * screen.
     */
    public static void openDeepLink(Activity activity, Uri link, boolean finish) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setData(link);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /** Starts the app again from its launcher screen, in a new task in place of the open ones. */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
