package com.soltator.activities;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * All of a user's rated wines of one wine style: the list, with a loading view over it until the
 * wines are shown.
 */
public class AllUserWineStyleVintagesActivity extends BaseActivity {
    public ProgressBar loadingView;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadingView = new ProgressBar(this);
        FrameLayout content = new FrameLayout(this);
        content.addView(recyclerView);
        content.addView(loadingView);
        setContentView(content);
    }
}
