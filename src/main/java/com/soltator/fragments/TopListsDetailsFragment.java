package com.soltator.fragments;

import app.friends.HiltFragmentBase;
import app.friends.TopListDetailsView;

/**
 * A top list's wines, made by {@link TopListDetailsView#newInstance}; injected through its Hilt
 * base.
 */
public class TopListsDetailsFragment extends HiltFragmentBase {
}
