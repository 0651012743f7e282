/*
 * Adds the selling merchant's name to the order screen's list as a section with at most one row.
 * The row is a plain text view, filled in when it is bound.
 */
package app.market;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.MerchantBackend;

import app.binders.ItemBinder;

/**
 * The merchant who sold the order: one row with its name, none without a merchant.
 */
public final class MerchantInfoAdapter extends ItemBinder {
    public final MerchantBackend merchant;

    public MerchantInfoAdapter(BuyAgainListPresenter owner, MerchantBackend merchant) {
        super(owner);
        this.merchant = merchant;
    }

    @Override
    public int getItemCount() {
        // The section has zero rows when it is hidden or when there is no merchant. In those cases
        // the bind below is never called, so it never reads a null merchant.
        return visible && merchant != null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the text view.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(merchant.getName());
    }
}
