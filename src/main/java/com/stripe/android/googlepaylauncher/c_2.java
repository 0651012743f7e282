package com.stripe.android.googlepaylauncher;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;

import app.dalrorel.RecentlyScannedSection;
import app.support.ImageUrlUtils;

import com.soltator.activities.BaseVintageActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.squareup.picasso.Picasso;

/**
 * Observers of the app's screens, chosen by a: 2 shows the wine page's rating guide; 3 fills a recently scanned card (c) from its label
 * scan: the label picture, and the winery and wine of the scan's vintage (b).
 */
public final class c_2 implements Observer<Object> {
    public final int a;
    public final Object b;
    public final Object c;

    public c_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void onChanged(Object value) {
        if (a == 2) {
            // The count of the user's wines arrived: the wine page (b) shows its rating guide, what
            // the vintage's ratings (c) mean, once the user has any (tasks3.TaskRunnable 14).
            Long count = (Long) value;
            if (count != null && count > 0) {
                new app.tasks3.TaskRunnable(14, b, c).run();
            } else {
                ((BaseVintageActivity) b).binding.ratingHint.setVisibility(View.GONE);
            }
            return;
        }
        if (a != 3) {
            throw new IllegalStateException("No action " + a);
        }
        UserVintage userVintage = (UserVintage) b;
        RecentlyScannedSection.RecentlyScannedAdapter.RecentlyScannedViewHolder holder = (RecentlyScannedSection.RecentlyScannedAdapter.RecentlyScannedViewHolder) c;
        LabelScan label = (LabelScan) value;
        if (label != null && label.getImage_id() != null) {
            Picasso.get().load(Uri.parse(ImageUrlUtils.normalizeUrl(label.getImage_id()))).into(holder.wineImage);
        }
        Vintage vintage = userVintage.getLocal_vintage();
        Wine wine = vintage != null ? vintage.getLocal_wine() : null;
        holder.wineName.setText(wine != null ? wine.getName() : null);
        holder.wineryName.setText(wine != null && wine.getLocal_winery() != null ? wine.getLocal_winery().getName() : null);
    }
}
