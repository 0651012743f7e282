package com.soltator.views.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.soltator.views.FriendsView;

/**
 * View binding of the friends tab of a wine's reviews: the tab and its friends' pictures.
 */
public final class CustomTabFriendsBinding implements ViewBinding {
    public final View customTabFriendsParent;
    public final FriendsView friends;

    public CustomTabFriendsBinding(View customTabFriendsParent, FriendsView friends) {
        this.customTabFriendsParent = customTabFriendsParent;
        this.friends = friends;
    }

    @Override
    public View getRoot() {
        return customTabFriendsParent;
    }
}
