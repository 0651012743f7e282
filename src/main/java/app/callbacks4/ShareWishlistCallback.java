package app.callbacks4;

import android.text.TextUtils;

import com.soltator.activities.ShareWishlistActivity;
import com.soltator.restmanager.jsonModels.WishlistShareLink;

public final class ShareWishlistCallback implements f30.d_2<WishlistShareLink> {
    public final ShareWishlistActivity activity;

    public ShareWishlistCallback(ShareWishlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void k(f30.b_2<WishlistShareLink> call, f30.a0_2<WishlistShareLink> response) {
        // Hidden with View.GONE on both the response path and the failure path below.
        this.activity.progressView.setVisibility(8);
        if (response.a()) {
            WishlistShareLink body = (WishlistShareLink) response.b;
            // shareLink changes only for a non-null body with an empty error code and a non-empty
            // link. Otherwise it keeps its previous value.
            if (body != null && TextUtils.isEmpty(body.getError().getCode()) && !TextUtils.isEmpty(body.getShareLink())) {
                this.activity.shareLink = body.getShareLink();
            }
        }
    }

    @Override
    public final void l(f30.b_2<WishlistShareLink> call, Throwable t) {
        this.activity.progressView.setVisibility(8);
    }
}
