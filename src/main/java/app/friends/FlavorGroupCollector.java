/*
 * Feeds stream elements into a target fixed at construction, and the kind decides what that target
 * is. With kind 0 the target is a LinkedHashMap that receives each entry's FlavorGroup key and
 * ArrayList value, so it keeps the order the entries arrive in. Otherwise the target is a Uri, and
 * each query parameter name starting with utm is copied with its value into Analytics.utmParams.
 */
package app.friends;

import android.net.Uri;

import analytics.Analytics;
import androidx.collection.LongSparseArray;
import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.receivers.InstallReferrerBroadcastReceiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class FlavorGroupCollector implements Consumer {
    public final int kind;
    public final Object target;

    public FlavorGroupCollector(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object item) {
        switch (this.kind) {
            case 0:
                Map map = (LinkedHashMap) this.target;
                Map.Entry entry = (Map.Entry) item;
                LongSparseArray<String> lazyKey = DecimalReviewFragment.flavourGroupCache;
                map.put((FlavorGroup) entry.getKey(), (ArrayList) entry.getValue());
                return;
            default:
                Uri uri = (Uri) this.target;
                String str = (String) item;
                int status = InstallReferrerBroadcastReceiver.status;
                if (str.startsWith("utm")) {
                    Analytics.utmParams.put(str, uri.getQueryParameter(str));
                    return;
                }
                return;
        }
    }
}
