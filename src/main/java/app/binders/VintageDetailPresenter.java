package app.binders;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

/**
 * Presents a vintage on the wine page: the vintage, the label the page was opened from and the
 * user's entry for the vintage. Its view holder holds the wishlist button.
 */
public class VintageDetailPresenter {
    /** The vintage shown (the callers name it vintageId). */
    public Vintage vintageId;
    /** The local id of the label the page was opened from, or null (the callers name it vintage). */
    public Long vintage;
    /** The user's entry for the vintage, or null. */
    public UserVintage userVintage;

    /** The vintage's row: its wishlist button. */
    public static class VintageViewHolder extends RecyclerView.ViewHolder {
        public final CompoundButton wishlistButton;

        public VintageViewHolder(View itemView, CompoundButton wishlistButton) {
            super(itemView);
            this.wishlistButton = wishlistButton;
        }
    }
}
