/*
 * Adds nothing of its own; all behaviour comes from HiltWineListFragment.
 */
package com.soltator.fragments;

import app.friends.HiltWineListFragment;

public class BaseWineListFragment extends HiltWineListFragment {
}
