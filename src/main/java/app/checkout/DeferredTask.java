/*
 * Runnable that starts a Picasso image load when it runs, choosing one of two requests by kind.
 * Kind 0 loads an AddressFinderActivity's provider logo into its binding's logo view at a fixed
 * height and reports to a Picasso Callback. Any other kind loads a URL as a square, bordered
 * profile image with a round placeholder and delivers it to a Picasso Target. What target and data
 * hold depends on kind, so the constructor arguments must match it or run throws
 * ClassCastException.
 */
package app.checkout;

import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.views.PicassoHelper;

public final class DeferredTask implements Runnable {
  /**
   * For kind 0 this is the activity; for any other kind it is the image URL string.
   */
  public final Object target;
  /**
   * Pixel size handed to resize in both branches.
   */
  public final int argument;
  public final Object data;
  public final int kind;

  public DeferredTask(Object target, int argument, int kind, Object data) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
    this.data = data;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        AddressFinderActivity addressFinderActivity = (AddressFinderActivity) this.target;
        int size = this.argument;
        com.squareup.picasso.Callback callback = (com.squareup.picasso.Callback) this.data;
        addressFinderActivity.getClass();
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(addressFinderActivity.addressProvider.service_logo);
        // A width of 0 lets Picasso scale the width to keep the logo's aspect ratio while the
        // height becomes size.
        request.resize(0, size);
        request.into(addressFinderActivity.binding.serviceLogo, callback);
        break;
      }

      default: {
        String url = (String) this.target;
        int size = this.argument;
        com.squareup.picasso.Target callback = (com.squareup.picasso.Target) this.data;
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(url);
        // Both sides are set to size, so the bordered transformation receives a square bitmap.
        request.resize(size, size);
        request.placeholder(com.soltator.marketsection.R.drawable.user_placeholder_round_32);
        com.squareup.picasso.Transformation transform = PicassoHelper.borderedProfileImageTransformation;
        request.transform(transform);
        request.into(callback);
      }
    }

  }
}
