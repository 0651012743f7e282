/*
 * Logs a translate analytics event, then opens the translation screen with the owner's text and an
 * anchor built from the tapped view's window position, width, height and padding.
 */
package app.binders;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.TranslationActivity;

import analytics.Analytics;

public final class TranslateClickListener implements View.OnClickListener {
    public final ExpandableTextOwner owner;

    public TranslateClickListener(ExpandableTextOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_TRANSLATE, "Wine - Button - Translate");
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        Intent intent = new Intent(this.owner.context, TranslationActivity.class);
        intent.putExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE", this.owner.text);
        intent.putExtra("BUNDLE_KEY_FROM", "");
        int left = (iArr[0] - view.getPaddingLeft());
        // The anchor is the view's horizontal center, shifted left by its left padding: at window
        // x 100 with 10 left padding and a width of 80, left is 90 and the anchor is 130.
        intent.putExtra("BUNDLE_KEY_ANCHOR_LEFT", (view.getWidth() / 2) + left);
        intent.putExtra("BUNDLE_KEY_ANCHOR_TOP", iArr[1]);
        intent.putExtra("BUNDLE_KEY_ANCHOR_HEIGHT", view.getHeight() + view.getPaddingTop());

        this.owner.context.startActivity(intent);
    }
}
