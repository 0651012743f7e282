/*
 * Feeds a list of purchased items to the bottle adapter base class, which asks for the count,
 * image URI, bottle count and vintage of each position. The order history creates one per order
 * card, over that order's items.
 */
package app.market;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.soltator.jsonModels.PurchaseItem;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.Date;
import java.util.List;

import app.callbacks4.ClickHandler;
import orders.OrderUtils;

public final class PurchaseItemAdapter extends BottleAdapter {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final List<PurchaseItem> items;
    public PurchaseItemAdapter(FragmentActivity activity, List items) {
        super(activity);
        this.items = items;
    }

    @Override
    public int getBottleCount() {
        return items.size();
    }

    @Override
    public Uri getBottleUri(int position) {
        // The URI is worked out by OrderUtils from the whole item, not from a single field.
        return OrderUtils.getBottleUri(items.get(position));
    }

    @Override
    public void updateFooter() {

    }

    @Override
    public int getBottleCountAt(int position) {
        PurchaseItem item = items.get(position);
        Date referenceDate = OrderUtils.referenceDate;
        return item.bottleCount;
    }

    @Override
    public VintageBackend getVintage(int position) {
        return items.get(position).vintage;
    }

    @Override
    public void onBindViewHolder(BottleViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The base class binds first; the bottle image's click handler is then given this adapter
        // and the holder rather than a fixed position.
        holder.bottleImage.setOnClickListener(new ClickHandler(20, this, holder));
    }
}
