/*
 * Nests a context-holding adapter class and, inside it, a RecyclerView row holder that carries a
 * merchant id, read through a getter.
 */
package app.support;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The merchants band; tapping a merchant opens explore results for it. */
public class MerchantsBinder {

    public static class MerchantAdapter {
        public final Context context;

        public MerchantAdapter(Context context) {
            this.context = context;
        }

        public static class MerchantViewHolder extends RecyclerView.ViewHolder {
            /**
             * Boxed, so it can be null; getMerchantId returns it as it stands, null included.
             */
            private Long merchantId;

            public MerchantViewHolder(View itemView) {
                super(itemView);
            }

            public Long getMerchantId() {
                return merchantId;
            }
        }
    }
}
