package app.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.soltator.activities.WebViewActivity;

/**
 * Opens web pages for a screen in the app's web view, with query parameters added to the address.
 */
public final class WebNavigator {
    public Activity activity;
    public Uri.Builder url;

    public WebNavigator(Activity activity) {
        this.activity = activity;
    }

    public void setUrl(String url) {
        this.url = url == null ? null : Uri.parse(url).buildUpon();
    }

    public void addParameter(String name, String value) {
        if (url != null && value != null) {
            url.appendQueryParameter(name, value);
        }
    }

    /** Opens the page; does nothing without an address or once released. */
    public void open() {
        if (activity == null || url == null) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("web_url", url.build().toString());
        activity.startActivity(intent);
    }

    /** Lets the screen go; later opens do nothing. */
    public void release() {
        activity = null;
    }
}
