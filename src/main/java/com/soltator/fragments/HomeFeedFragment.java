package com.soltator.fragments;

import app.friends.HiltHomeFeedBase;
import app.friends.HomeFeedFragment2;

/**
 * The friends' activity feed ({@link HomeFeedFragment2}) as its Hilt base injects it.
 */
public class HomeFeedFragment extends HiltHomeFeedBase {
}
