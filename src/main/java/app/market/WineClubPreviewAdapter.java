/*
 * Lists a wine club's selling points as two or three rows of text sharing one layout. The
 * cancel-anytime row appears only when showCancelAnytime is set.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.R;

import checkout.ClubPriceHelper;

public final class WineClubPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean showCancelAnytime;
    public final WineClub wineClub;

    /**
     * getItemCount reads showCancelAnytime on every call, so the flag decides how many rows the
     * list reports.
     */
    public WineClubPreviewAdapter(WineClub wineClub, boolean showCancelAnytime) {
        this.showCancelAnytime = showCancelAnytime;
        this.wineClub = wineClub;
    }

    @Override
    public int getItemCount() {
        // With the flag set there are 3 rows: interval, cancel anytime, free shipping. Without it
        // there are 2, and position 1 shows free shipping, so position 2 is bound only when the
        // flag is set.
        return 2 + (showCancelAnytime ? 1 : 0);
    }

    /**
     * Text is chosen by position: 0 shows the send-box interval, 1 the cancel-anytime text when
     * showCancelAnytime is set and otherwise the free-shipping label, 2 the free-shipping label.
     * Any other position reuses row 0's text.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SellingPointViewHolder sellingPointViewHolder = (SellingPointViewHolder) holder;
        switch (position) {
            default:
            case 0:
                // The interval text is built by ClubPriceHelper from the club and the
                // weekly-bottles string resource.
                ClubPriceHelper.bindSendBoxInterval(sellingPointViewHolder.sellingPointText, R.string
                        .wine_club_preview_weekly_bottles, wineClub);
                break;
            case 1:
                sellingPointViewHolder.sellingPointText.setText(showCancelAnytime
                        ? R.string.wine_club_preview_cancel_anytime : ClubPriceHelper.getFreeShippingLabelRes());
                break;
            case 2:
                sellingPointViewHolder.sellingPointText.setText(ClubPriceHelper.getFreeShippingLabelRes());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not read.
        return new SellingPointViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_wine_club_selling_point, parent, false));
    }

    public final static class SellingPointViewHolder extends RecyclerView.ViewHolder {
        public final TextView sellingPointText;

        public SellingPointViewHolder(View itemView) {
            super(itemView);
            this.sellingPointText = itemView.findViewById(R.id.selling_point);
        }
    }
}
