/*
 * Opens the style browser for the owner's object type on a single click, unless the owner's
 * activity is already finishing, which keeps a closing screen from launching a new one.
 */
package app.market;

import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.marketsection.activities.StyleBrowserActivity;

public final class StyleBrowserClickListener extends SingleClickListener {
    public final BrowseSectionAdapter owner;

    public StyleBrowserClickListener(BrowseSectionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSingleClick(View view) {
        if (!owner.activity.isFinishing()) {
            Intent intent = new Intent(owner.activity, StyleBrowserActivity.class);
            intent.putExtra("object_type", owner.objectType);
            owner.activity.startActivity(intent);
        }
    }
}
