package app.support;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fades the header's zip code view out as the list scrolls over the first offset pixels; once it
 * is gone it takes no taps, and it takes them again when it shows.
 */
public final class ZipCodeScrollListener extends RecyclerView.OnScrollListener {
    public final Activity activity;
    public final float offset;
    public final View zipView;
    public final View.OnClickListener clickListener;
    /** How far the list has scrolled down. */
    public int scrolled;

    public ZipCodeScrollListener(Activity activity, Float offset, View zipView, View.OnClickListener clickListener) {
        this.activity = activity;
        this.offset = offset;
        this.zipView = zipView;
        this.clickListener = clickListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrolled = Math.max(0, scrolled + dy);
        float alpha = offset <= 0 ? 1f : Math.max(0f, 1f - scrolled / offset);
        zipView.setAlpha(alpha);
        zipView.setOnClickListener(alpha > 0 ? clickListener : null);
    }
}
