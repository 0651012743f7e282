/*
 * Callback through which a component receives a top-list details fragment.
 */
package app.friends;

import com.soltator.fragments.TopListsDetailsFragment;

public interface TopListAttachListener {
    void attachTopList(TopListsDetailsFragment topListsDetailsFragment);
}
