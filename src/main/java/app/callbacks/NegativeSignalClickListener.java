/*
 * On click, opens the negative signal screen, passing the card model, the vintage, wine and price
 * ids, the uuid and the band type as extras. SignalsActivity receives the result under request
 * code 9003.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.market.band.SuperCardBand;
import com.soltator.marketsection.activities.NegativeSignalActivity;
import com.soltator.marketsection.activities.SignalsActivity;

public final class NegativeSignalClickListener implements View.OnClickListener {
    public final SignalsActivity activity;
    public final SuperCardBand.SuperCardModel superCard;
    public final long vintageId;
    public final long wineId;
    public final long priceId;
    public final String uuid;
    public final String bandType;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, NegativeSignalActivity.class);
        intent.putExtra("super_card_model", superCard);
        intent.putExtra("VINTAGE_ID", vintageId);
        intent.putExtra("wine_id", wineId);
        intent.putExtra("price_id", priceId);
        intent.putExtra("UUID", uuid);
        intent.putExtra("BAND_TYPE", bandType);
        // Started for a result, so the outcome returns to SignalsActivity tagged with request code
        // 9003.
        activity.startActivityForResult(intent, 9003);
    }

    public NegativeSignalClickListener(SignalsActivity activity, SuperCardBand.SuperCardModel superCard, long vintageId, long wineId, long priceId, String uuid, String bandType) {
        this.activity = activity;
        this.superCard = superCard;
        this.vintageId = vintageId;
        this.wineId = wineId;
        this.priceId = priceId;
        this.uuid = uuid;
        this.bandType = bandType;
    }
}
