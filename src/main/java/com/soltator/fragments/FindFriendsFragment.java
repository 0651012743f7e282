package com.soltator.fragments;

import app.friends.HiltFindFriendsBase;

/**
 * Fragment for finding friends.
 */
public class FindFriendsFragment extends HiltFindFriendsBase {

}
