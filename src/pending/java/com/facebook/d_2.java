package com.facebook;

import android.content.Intent;
import android.view.View;

import app.dalrorel.DalroRelAdapter;

import com.soltator.marketsection.activities.UserPreferenceActivity;

/**
 * Click listener that runs one of several actions on its receiver, chosen by number.
 * 19: the taste profile's "tell us what you like" button opens the preference screen.
 */
public final class d_2 implements View.OnClickListener {
    private final Object receiver;
    private final int action;

    public d_2(Object receiver, int action) {
        this.receiver = receiver;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 19: {
                DalroRelAdapter adapter = (DalroRelAdapter) receiver;
                adapter.activity.startActivity(new Intent(adapter.activity, UserPreferenceActivity.class));
                break;
            }
            default:
                throw new IllegalStateException("No action " + action);
        }
    }
}
