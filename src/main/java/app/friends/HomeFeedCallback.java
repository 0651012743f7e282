/*
 * Interface with one method, which receives the HomeFeedFragment that has been attached.
 */
package app.friends;

import com.soltator.fragments.HomeFeedFragment;

public interface HomeFeedCallback
{
    public void onHomeFeedAttached(HomeFeedFragment homeFragment);
}
