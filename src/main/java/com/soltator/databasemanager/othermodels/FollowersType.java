package com.soltator.databasemanager.othermodels;

/**
 * Which list of the user's a follower row belongs to.
 */
public enum FollowersType {
    followings
}
