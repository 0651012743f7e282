/*
 * Single-method callback interface that takes a FetchVintageInfoActivity as its only argument.
 */
package app.callbacks;

import com.soltator.marketsection.activities.FetchVintageInfoActivity;

public interface VintageInfoFetchCallback {
    void onInfoFetched(final FetchVintageInfoActivity activity);
}
