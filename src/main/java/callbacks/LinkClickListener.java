package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a link shown on a profile (the user's website) where the system opens web links.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object holder;
    public final String url;

    public LinkClickListener(int kind, Object owner, Object holder, String url) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
