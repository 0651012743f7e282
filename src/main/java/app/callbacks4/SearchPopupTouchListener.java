/*
 * Touch handler for the filter guide popup. Any touch saves BASIC as the presentation type,
 * removes the touch interceptor, dismisses the popup and still performs the view's click.
 * Returning false lets the touch continue to normal handling.
 */
package app.callbacks4;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.activities.SearchWineActivity;

public final class SearchPopupTouchListener implements View.OnTouchListener {
    public final SearchWineActivity activity;

    public SearchPopupTouchListener(SearchWineActivity searchWineActivity) {
        this.activity = searchWineActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SearchWineActivity searchWineActivity = this.activity;
        searchWineActivity.preferences.edit().putString("presentation_type", "BASIC").apply();
        searchWineActivity.guidePopup.setTouchInterceptor(null);
        searchWineActivity.guidePopup.dismiss();
        view.performClick();
        return false;
    }
}
