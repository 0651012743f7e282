package wr;

import android.net.Uri;
import android.os.Bundle;

/**
 * A crop request for uCrop: the image to crop and where the result goes, plus the options bundle
 * the crop fragment is created with (the two URIs are in it under uCrop's keys).
 */
public final class CropBuilder {
    public final Bundle options = new Bundle();

    public CropBuilder(Uri source, Uri destination) {
        options.putParcelable("com.yalantis.ucrop.InputUri", source);
        options.putParcelable("com.yalantis.ucrop.OutputUri", destination);
    }
}
