package com.soltator.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import analytics.Analytics;

import com.soltator.activities.BaseActivity;
import com.soltator.fragments.ProfileFragment;

/**
 * A user's profile, opened with the user's id ("arg_user_id"), shown by the profile page; its
 * action bar is titled with the user's alias by the profile page.
 */
public class UserProfileActivity extends BaseActivity {
    public long userId;
    public ActionBar actionBar;

    /**
     * Opens the user's profile from the activity, the event it was opened from as "arg_source";
     * clearTop brings an open profile screen back to the top, finishCaller closes the activity, and
     * an image with a transition name moves over to the new screen.
     */
    public static void startActivityHold(Activity from, long userId, boolean clearTop, Analytics.AnalyticsEvent source,
                                         boolean finishCaller, ImageView sharedImage) {
        Intent intent = new Intent(from, UserProfileActivity.class)
                .putExtra("arg_user_id", userId)
                .putExtra("arg_source", source);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        String transitionName = sharedImage == null ? null : ViewCompat.getTransitionName(sharedImage);
        Bundle options = transitionName == null ? null
                : ActivityOptionsCompat.makeSceneTransitionAnimation(from, sharedImage, transitionName).toBundle();
        from.startActivity(intent, options);
        if (finishCaller) {
            from.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("arg_user_id", 0L);
        actionBar = getSupportActionBar();
        // The profile page reads the user from the extras it is given as its arguments.
        if (savedInstanceState == null) {
            ProfileFragment profile = new ProfileFragment();
            profile.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commit();
        }
    }
}
