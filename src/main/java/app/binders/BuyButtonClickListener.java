/*
 * Starts a buy request for a vintage from a merchant when the buy button is tapped. It works out
 * the offer id, an optional label image URI and the source name from the loader and its host. It
 * then fills a ShareRequest with them and starts it.
 */
package app.binders;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.support.ImageUriHelper;
import app.support.ShareRequest;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

public final class BuyButtonClickListener implements View.OnClickListener {
  public final VintageDetailsLoader owner;
  public final PriceAvailabilityBackend backend;
  public final Vintage vintage;
  public final UserVintage userVintage;
  public final MerchantBackend merchant;

  public BuyButtonClickListener(VintageDetailsLoader owner, PriceAvailabilityBackend backend, Vintage vintage, UserVintage userVintage, MerchantBackend merchant) {
    this.owner = owner;
    this.backend = backend;
    this.vintage = vintage;
    this.userVintage = userVintage;
    this.merchant = merchant;
  }

  @Override public final void onClick(View view) {
    String imageUri;
    long offer_id;

    PriceAvailabilityBackend backend = this.backend;
    // The offer id comes from the price backend's vintage when there is one, and falls back to the
    // page's own vintage id.
    if (backend == null || backend.vintage == null) {
      offer_id = this.vintage.getId();
    }
    else {
      offer_id = backend.vintage.id;
    }

    String buySource = owner.host.getBuySource();

    UserVintage userVintage = this.userVintage;
    // The image URI stays null when there is no user vintage or the helper finds no image for it.
    if (userVintage == null) {
      imageUri = null;
    }
    else {
      Uri uri = ImageUriHelper.getImageUri(userVintage);
      if (uri == null) {
        imageUri = null;
      }
      else {
        imageUri = uri.toString();
      }
    }

    AppCompatActivity activity = owner.host.getHostActivity();
    ShareRequest request = new ShareRequest(activity);
    request.imageUri = imageUri;
    request.scanResponse = owner.scanResponse;
    request.offerId = offer_id;
    // vintage and merchant are dereferenced without checks, so both must be non-null.
    request.vintageId = this.vintage.getId();
    request.merchantId = this.merchant.getId();
    request.trackingContext = owner.host.getTrackingContext();
    // The host may supply no buy source; then the default wine page label is used.
    request.source = buySource == null ? "Wine Page - Buy" : buySource;
    request.start();
  }
}
