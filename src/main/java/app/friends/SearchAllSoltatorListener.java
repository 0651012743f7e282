/*
 * Callback that receives a SearchAllSoltatorFragment through onSearchFragmentReady.
 */
package app.friends;

import com.soltator.fragments.SearchAllSoltatorFragment;

public interface SearchAllSoltatorListener {
    void onSearchFragmentReady(SearchAllSoltatorFragment fragment);
}
