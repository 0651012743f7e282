package com.soltator.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrorel.UserPagingAdapter;

/**
 * The featured users recommended to follow, a page at a time in {@link #usersAdapter}.
 */
public class RecommendedFeaturedUsersActivity extends BaseActivity {
    public UserPagingAdapter usersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        usersAdapter = new UserPagingAdapter(this);
        list.setAdapter(usersAdapter);
        setContentView(list);
    }
}
