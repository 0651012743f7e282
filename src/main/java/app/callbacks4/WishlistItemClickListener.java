/*
 * Opens the profile of the user behind a tapped wishlist entry.
 */
package app.callbacks4;

import android.view.View;
import android.widget.AdapterView;

import com.soltator.CoreApplication;
import com.soltator.restmanager.jsonModels.LikeBasic;

import app.navigation.ProfileNavigator;

public final class WishlistItemClickListener implements AdapterView.OnItemClickListener {
    public final WishlistAdapterHost owner;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WishlistAdapterHost baseWishlistActivity = this.owner;
        LikeBasic item = (LikeBasic) baseWishlistActivity.listView.getAdapter().getItem(position);
        // Id 0 and the signed-in user's own id are skipped, so tapping one's own entry or an entry
        // with id 0 does nothing, and any other id opens that profile.
        if (item.user.getId().longValue() != 0 && CoreApplication.getUserId() != item.user.getId().longValue()) {
            ProfileNavigator.openProfile(baseWishlistActivity, item.user.getId());
        }
    }

    public WishlistItemClickListener(WishlistAdapterHost baseWishlistActivity) {
        this.owner = baseWishlistActivity;
    }
}
