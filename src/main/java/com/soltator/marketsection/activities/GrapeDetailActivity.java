package com.soltator.marketsection.activities;

import android.view.View;

import com.soltator.activities.BaseActivity;

/**
 * A grape's page, whose description opens up in full from its read-more link.
 */
public class GrapeDetailActivity extends BaseActivity {
    /** The part shown only once the page is expanded. */
    public View expandableContent;

    /** Shows the whole description; animate fades it in. */
    public void expandContent(boolean animate) {
        if (animate) {
            com.soltator.views.AnimationUtils.showView(expandableContent);
        } else {
            expandableContent.setVisibility(View.VISIBLE);
        }
    }
}
