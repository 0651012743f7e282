package com.soltator.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o_2;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.viewModels.FriendsViewModel;

import java.util.ArrayList;
import java.util.List;

import account.UserHelper;
import app.viewmodel.jobs.FollowersCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
        // The followers come from the server as a page and then the rest up to the count given;
        // the list shows them as the stored users.
        if ("get_followers_people".equals(taskName)) {
            FriendsViewModel viewModel = new ViewModelProvider(this).get(FriendsViewModel.class);
            Transformations.map(viewModel.getFollowers(), FriendsListActivity::store).observe(this, new o_2(this, 10));
            int count = getIntent().getIntExtra("followers", 0);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> new FollowersCoroutine(viewModel, userId, 0, 50, count).run(continuation));
        }
    }

    private static List<User> store(List<UserBackend> users) {
        List<User> stored = new ArrayList<>();
        for (UserBackend user : users) {
            stored.add(UserHelper.saveUser(user));
        }
        return stored;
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
