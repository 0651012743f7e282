package com.soltator.activities;

import android.os.Bundle;
import android.widget.Button;

import app.payment.ListenerDispatcher;

import soltator.web.app.R;

import posts.PhotoPostSection;

/**
 * The stories of a user, opened from a profile with the user's id ("arg_user_id"). None of its
 * list is in the tree; its button starts a post with a photo taken for it.
 */
public class StoriesActivity extends BaseActivity {
    public long userId;
    public Button postButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("arg_user_id", 0L);
        postButton = new Button(this);
        postButton.setText(R.string.post_story);
        postButton.setOnClickListener(view -> new ListenerDispatcher(new PhotoPostSection(this), 24).onSuccess());
        setContentView(postButton);
    }
}
