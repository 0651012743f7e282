/*
 * Declares the injection hook that fills a FindFriendsFragment's dependencies.
 */
package app.friends;

import com.soltator.fragments.FindFriendsFragment;

public interface FindFriendsFragmentInjector {
    void inject(FindFriendsFragment findFriendsFragment);
}
