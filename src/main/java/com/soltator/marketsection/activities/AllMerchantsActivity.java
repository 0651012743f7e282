/*
 * Reads every stored merchant once, sorted by name, when the screen is created, and hands the list
 * to an adapter that binds one row per merchant. Each row shows the name, gets a transition name
 * for its image, and gets a click listener built from the adapter, the merchant and the row's
 * holder. Merchants stored later appear only after the screen is created again.
 */
package com.soltator.marketsection.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.MerchantDao;

import java.util.List;

import database.DatabaseHelper;
import holders.MerchantItemHolder;
import soltator.web.app.R;

/**
 * Every merchant stored on the device, by name; tapping one opens that merchant's wines.
 */
public class AllMerchantsActivity extends BaseActivity {
    public MerchantListHolder adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_merchants);
        RecyclerView list = findViewById(R.id.merchants_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MerchantListHolder(this,
                DatabaseHelper.getDaoSession().getMerchantDao().queryBuilder().orderAsc(MerchantDao.Properties.Name).list());
        list.setAdapter(adapter);
    }

    /** The merchants' rows. */
    public static final class MerchantListHolder extends RecyclerView.Adapter<MerchantItemHolder> {
        public final AllMerchantsActivity allMerchantsActivity;
        public final Activity activity;
        public final List<Merchant> merchants;

        /**
         * Both fields hold the same activity, one by its own type and one as a plain Activity.
         */
        public MerchantListHolder(AllMerchantsActivity activity, List<Merchant> merchants) {
            this.allMerchantsActivity = activity;
            this.activity = activity;
            this.merchants = merchants;
        }

        @NonNull
        @Override
        public MerchantItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MerchantItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.merchant_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MerchantItemHolder holder, int position) {
            Merchant merchant = merchants.get(position);
            holder.name.setText(merchant.getName());
            // The transition name is distinct per merchant, so two rows never share one; for
            // example, id 42 gives "merchant_image_42".
            ViewCompat.setTransitionName(holder.image, "merchant_image_" + merchant.getId());
            // A new listener on each bind ties the click to this position's merchant, since
            // recycled holders are rebound to other merchants.
            holder.itemView.setOnClickListener(new MerchantClickListener(this, merchant, holder));
        }

        @Override
        public int getItemCount() {
            return merchants.size();
        }
    }
}
