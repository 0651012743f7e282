package com.soltator.fragments;

import app.friends.InjectableSearchFragment;

/**
 * The search page of all wines; all its behaviour is in its bases.
 */
public class SearchAllSoltatorFragment extends InjectableSearchFragment {
}
