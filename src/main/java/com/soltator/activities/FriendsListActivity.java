package com.soltator.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltator.databasemanager.vivinomodels.User;

import java.util.List;

/**
 * Another user's followers or followings ("task_name" get_followers_people or
 * get_following_people), opened from their profile with their id ("userId") and name
 * ("user_name"), which titles the screen; the users shown are listed by alias.
 */
public class FriendsListActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public long userId;
    public String taskName;
    public ArrayAdapter<String> friendsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("userId", 0L);
        taskName = getIntent().getStringExtra("task_name");
        setTitle(getIntent().getStringExtra("user_name"));
        ListView list = new ListView(this);
        friendsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(friendsAdapter);
        setContentView(list);
    }

    /** Shows the users, after those shown already when append is set, else in their place. */
    public void showFriends(List<? extends User> users, boolean append) {
        if (!append) {
            friendsAdapter.clear();
        }
        if (users != null) {
            for (User user : users) {
                friendsAdapter.add(user.getAlias());
            }
        }
    }
}
