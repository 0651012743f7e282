package com.soltator.fragments;

import app.friends.ReviewActionsHiltBase;

/**
 * The review screen's actions panel (sharing the review), injected through its Hilt base.
 */
public class ReviewActionsFragment extends ReviewActionsHiltBase {
}
