package com.soltator.activities;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's Twitter friends who use the app, to follow.
 */
public class TwitterFriendsActivity extends BaseActivity {
    public final List<UserBackend> users = new ArrayList<>();
    /** The users followed from this screen. */
    public final List<Long> followedIds = new ArrayList<>();
}
