/*
 * Lists referral codes from a fixed array, one row per code. Each row shows the code with a
 * one-based position number and a tinted circle.
 */
package app.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

public final class ReferralCodeAdapter extends RecyclerView.Adapter<ReferralCodeAdapter.ReferralViewHolder> {

    public final String[] codes;

    public final Context context;

    /**
     * The array is stored as given, not copied, and getItemCount reads its length, so it must not
     * be null.
     */
    public ReferralCodeAdapter(Context context, String[] codes) {

        this.codes = codes;
        this.context = context;
    }

    @Override
    public final int getItemCount() {

        return this.codes.length;
    }

    @Override
    public final void onBindViewHolder(ReferralViewHolder holder, int position) {

        // Positions are zero-based, so the first row reads "1".
        holder.positionView.setText(String.valueOf(position + 1));
        holder.messageView.setText(this.codes[position]);
    }

    @Override
    public final ReferralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The circle is tinted here rather than in onBindViewHolder, so the tint is applied once
        // per inflated row. mutate() keeps the tint off drawable state shared with other views.
        ReferralViewHolder holder = new ReferralViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_referral_code, parent, false));

        // Tints the circle drawable with the backdrop color
        androidx.core.graphics.drawable.DrawableCompat.setTint(holder.circleView.getDrawable().mutate(), androidx.core.content.ContextCompat.getColor(this.context, R.color.golden_backdrop));

        return holder;
    }

    public static final class ReferralViewHolder extends RecyclerView.ViewHolder {

        public final ImageView circleView;

        public final TextView messageView;

        public final TextView positionView;

        public ReferralViewHolder(View itemView) {

            super(itemView);

            this.positionView = itemView.findViewById(R.id.position);
            this.messageView = itemView.findViewById(R.id.message);
            this.circleView = itemView.findViewById(R.id.circle);
        }
    }
}
