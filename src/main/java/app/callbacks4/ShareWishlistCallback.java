/*
 * Receives the wishlist share-link result, hiding the progress view on every outcome and storing
 * the link only when the response is fully valid.
 */
package app.callbacks4;

import android.text.TextUtils;
import android.view.View;

import com.soltator.activities.ShareWishlistActivity;
import com.soltator.restmanager.jsonModels.WishlistShareLink;

public final class ShareWishlistCallback implements retrofit2.Callback<WishlistShareLink> {
    public final ShareWishlistActivity activity;

    public ShareWishlistCallback(ShareWishlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<WishlistShareLink> call, retrofit2.Response<WishlistShareLink> response) {
        this.activity.progressView.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            WishlistShareLink body = response.body();
            // A successful status is not enough: the body's error code must be empty and the link
            // non-empty, otherwise shareLink keeps its previous value.
            if (body != null && TextUtils.isEmpty(body.getError().getCode()) && !TextUtils.isEmpty(body.getShareLink())) {
                this.activity.shareLink = body.getShareLink();
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<WishlistShareLink> call, Throwable t) {
        this.activity.progressView.setVisibility(View.GONE);
    }
}
