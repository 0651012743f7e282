package com.salesforce.android.service.common.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * STAND-IN for the live-agent chat SDK's connection banner (the SDK is not served by any
 * registry): a plain view. There is no chat connection here, so a() is never told of one and
 * changes nothing.
 */
public class SalesforceConnectionBanner extends FrameLayout {

    public SalesforceConnectionBanner(Context context) {
        super(context);
    }

    /** Told whether the chat is connected. */
    public static void a(SalesforceConnectionBanner banner, boolean connected) {
    }
}
