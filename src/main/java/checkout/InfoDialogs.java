package checkout;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.soltator.CoreApplication;

/**
 * Shows the info behind an "i" button: its link opens (in a browser) when there is one, else its
 * text is shown briefly.
 */
public final class InfoDialogs {

    private InfoDialogs() {
    }

    public static void show(String text, String link) {
        if (!TextUtils.isEmpty(link)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CoreApplication.instance.startActivity(intent);
        } else if (!TextUtils.isEmpty(text)) {
            CoreApplication.showToast(text);
        }
    }
}
