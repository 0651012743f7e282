package checkout;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A cart's shipping option row with a checkbox. While locked the box cannot be changed; a tap then
 * tells about the ice packs the cart's bottle count needs.
 */
public class ShippingSection {
    public final Context context;
    /** The id of the cart the row belongs to. */
    public final long cartKey;
    public final Listener listener;
    private final boolean locked;

    public ShippingSection(Context context, long cartKey, boolean locked, Listener listener) {
        this.context = context;
        this.cartKey = cartKey;
        this.locked = locked;
        this.listener = listener;
    }

    public boolean isLocked() {
        return locked;
    }

    /** Told the box's new state after a tap changed it. */
    public interface Listener {
        void onCheckedChanged(boolean checked);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;

        public Holder(View itemView, CheckBox checkBox) {
            super(itemView);
            this.checkBox = checkBox;
        }
    }
}
