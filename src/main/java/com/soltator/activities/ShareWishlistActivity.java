package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.soltator.CoreApplication;

import api.CountryCodeHelper;
import app.callbacks4.ShareWishlistCallback;
import soltator.web.app.R;

/**
 * Shares the user's wishlist: asks the server for a share link, with a progress view while it
 * waits, and sends the link on from the share button.
 */
public class ShareWishlistActivity extends BaseActivity {
    public ProgressBar progressView;
    public Button shareButton;
    /** The wishlist's share link, null until the server gave one. */
    public String shareLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        progressView = new ProgressBar(this);
        shareButton = new Button(this);
        shareButton.setText(R.string.share_using);
        shareButton.setOnClickListener(v -> share());
        root.addView(progressView);
        root.addView(shareButton);
        setContentView(root);
        progressView.setVisibility(View.VISIBLE);
        CountryCodeHelper.getRestInterface().getWishlistShareLink(CoreApplication.getUserId())
                .enqueue(new ShareWishlistCallback(this));
    }

    /** Sends the share link to the app the user picks; nothing while there is none. */
    public void share() {
        if (shareLink == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, shareLink);
        startActivity(Intent.createChooser(send, null));
    }
}
