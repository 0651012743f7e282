package banners;

import android.content.Context;

/** A grid of banners, SPAN_COUNT to a row; a banner's tap opens its link. */
public final class BannerGridBinder {
    public static final int SPAN_COUNT = 2;

    /** The banners of the grid. */
    public static final class BannersAdapter {
        public final BannerGridBinder this$0;

        public BannersAdapter(BannerGridBinder binder) {
            this.this$0 = binder;
        }
    }

    public final Context context;

    public BannerGridBinder(Context context) {
        this.context = context;
    }
}
