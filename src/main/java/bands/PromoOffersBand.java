package bands;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The market band of promotional offers; its "show all" opens the explore results of offers. */
public final class PromoOffersBand {
    public static final class PromoViewHolder extends RecyclerView.ViewHolder {
        public PromoViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final Context context;

    public PromoOffersBand(Context context) {
        this.context = context;
    }
}
