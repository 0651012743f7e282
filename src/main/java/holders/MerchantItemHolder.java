package holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/**
 * A merchant's row in the merchants list: its image (shared with the screen a tap opens) and name.
 */
public final class MerchantItemHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView name;

    public MerchantItemHolder(@NonNull View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.merchant_image);
        name = itemView.findViewById(R.id.merchant_name);
    }
}
