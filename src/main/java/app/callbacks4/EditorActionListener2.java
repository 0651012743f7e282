/*
 * Keyboard action handler whose kind picks the screen. Kind 0 submits a password change. Any other
 * kind reads a number from a SecretTestActivity input, saves it as the activity_id preference and
 * opens CommentFeedActivity with it as an extra. Only the successful parse path returns true and
 * consumes the action.
 */
package app.callbacks4;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.SecretTestActivity;

public final class EditorActionListener2 implements TextView.OnEditorActionListener {
    public final int kind;
    public final BaseActivity activity;

    public EditorActionListener2(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                ((ChangePasswordActivity) this.activity).submitPasswordChange();
                return false;
            default: {
                SecretTestActivity secretTestActivity = (SecretTestActivity) this.activity;
                // The intent is built before parsing, but it is started only after a valid number
                // has been read.
                Intent intent = new Intent(secretTestActivity, CommentFeedActivity.class);
                // parseLong throws NumberFormatException on empty or non-numeric input, and
                // the action is then left unhandled.
                long parseLong;
                try {
                    parseLong = Long.parseLong(secretTestActivity.binding.activityIdInput.getText().toString());
                } catch (NumberFormatException e) {
                    return false;
                }
                // The same value goes to both places. For example, input 42 is stored under the
                // activity_id preference key and also sent as the activity_id intent extra.
                CoreApplication.instance.getPreferences().edit().putLong("activity_id", parseLong).apply();
                intent.putExtra("activity_id", parseLong);
                secretTestActivity.startActivity(intent);
                return true;
            }
        }
    }
}
