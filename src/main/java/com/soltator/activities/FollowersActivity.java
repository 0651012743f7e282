package com.soltator.activities;

import android.os.Bundle;

/**
 * The people who follow the signed-in user, opened from the own profile with the user's id ("userId"), name ("user_name") and
 * count ("followers"); the name titles the screen. They are listed as another user's followers are (FriendsListActivity's
 * followers task: the first commit's followers loader and observer).
 */
public class FollowersActivity extends FriendsListActivity {
    public int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("task_name", "get_followers_people");
        super.onCreate(savedInstanceState);
        count = getIntent().getIntExtra("followers", 0);
    }
}
