package com.soltator.activities;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import android.content.Intent;
import api.CountryCodeHelper;
import session.SessionStore;
import app.callbacks4.BuyingOptionsCallback;
import app.support.AddressFormatRegistry;
import app.support.MainHandlers;
import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;
import events.QuantityPickedEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import retrofit2.Response;

/**
 * The ways to buy a vintage (extra "VINTAGE_ID"): loads the vintage from the server, stores it,
 * and shows its name; keeps the wine's highlights once they arrive. With a market price for it,
 * add to cart opens the quantity sheet, and the quantity picked there goes into the cart.
 */
public class BuyingOptionsActivity extends BaseActivity {
    public TextView nameView;
    /** The list of the ways to buy, under the name. */
    public RecyclerView recyclerView;
    /** The vintage shown, null until loaded or when loading failed. */
    public Vintage vintage;
    /** The wine's highlights, null until loaded or when loading failed. */
    public List<WineHighlightBackend> highlights;
    /** Opens the quantity sheet; shown once the vintage's market price is known. */
    public Button addToCart;
    /** The market price the picked bottles go into the cart at, null until loaded. */
    public PriceAvailabilityResponse.Price price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameView = new TextView(this);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(nameView);
        content.addView(recyclerView);
        addToCart = new Button(this);
        addToCart.setText(soltator.web.app.R.string.add_to_cart);
        addToCart.setVisibility(View.GONE);
        content.addView(addToCart);
        setContentView(content);
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        addToCart.setOnClickListener(v -> {
            QuantityPickerBottomSheetDialogFragment picker = new QuantityPickerBottomSheetDialogFragment();
            picker.vintageId = vintageId;
            String source = getIntent().getStringExtra("SOURCE");
            picker.source = source != null ? source : "Wine Page - Buy";
            picker.show(getSupportFragmentManager(), "quantity");
        });
        MainHandlers.loadPrices(java.util.Collections.singletonList(vintageId), response -> {
            PriceAvailabilityBackend offer = response.vintages != null ? response.vintages.get(vintageId) : null;
            price = offer != null ? offer.price : null;
            addToCart.setVisibility(price != null ? View.VISIBLE : View.GONE);
        });
        CountryCodeHelper.getRestInterface().getVintageDetails(String.valueOf(vintageId), true, null, true,
                CoreApplication.getCurrencyCode(), CoreApplication.getLanguage(), CoreApplication.getStateCode())
                .enqueue(new BuyingOptionsCallback(this));
    }

    /** Shows the loaded vintage; null when it could not be loaded. */
    public void showVintage(Vintage vintage) {
        this.vintage = vintage;
        nameView.setText(vintage != null ? vintage.getName() : null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    /** Puts the bottles picked on the quantity sheet in the cart at the market price, then opens the cart. */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onQuantityPicked(QuantityPickedEvent event) {
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        PostCartBody body = new PostCartBody(vintageId, event.quantity, price.id, price.amount);
        try {
            Response<CartBackend> response = CountryCodeHelper.getRestInterface().addItemToCart(body,
                    CountryCodeHelper.getCountryCode(), CoreApplication.getStateCode(), SessionStore.getSessionId(), event.source).execute();
            if (response.isSuccessful() && response.body() != null) {
                AddressFormatRegistry.storeCart(response.body());
                Intent intent = new Intent(this, ShoppingCartActivity.class);
                intent.putExtra("ARG_SHOPPING_CART_ID", response.body().id);
                startActivity(intent);
                return;
            }
        } catch (java.io.IOException e) {
            // shown below as any failed add
        }
        runOnUiThread(() -> CoreApplication.showToast(this, getString(soltator.web.app.R.string.error)));
    }

    /** The kinds of rows on the buying options list, in display order. */
    public enum ItemType {
        SHOW_ONLINE_SHOPS,
        MERCHANT_COUNT_AND_SORT_BY
    }

    /** One row of the list: its kind, the layout it is shown with and what it shows. */
    public static final class BuyingOption {
        public final ItemType type;
        public final int layoutId;
        public final Object data;

        public BuyingOption(ItemType type, int layoutId, Object data) {
            this.type = type;
            this.layoutId = layoutId;
            this.data = data;
        }
    }

    /**
     * The buying options list: its rows kept as one section per kind, shown one section after the
     * other in the kinds' order.
     */
    public static final class BuyingOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Map<ItemType, List<BuyingOption>> items = new EnumMap<>(ItemType.class);

        /** Adds the row at the end of its kind's section; notify tells the list at once. */
        public synchronized void addItem(BuyingOption option, boolean notify) {
            List<BuyingOption> section = items.get(option.type);
            if (section == null) {
                section = new ArrayList<>();
                items.put(option.type, section);
            }
            section.add(option);
            if (notify) {
                notifyDataSetChanged();
            }
        }

        /** Redraws the list after rows changed; animate is kept for the callers' sake. */
        public void updateList(boolean animate) {
            notifyDataSetChanged();
        }

        public BuyingOption getOption(int position) {
            for (List<BuyingOption> section : items.values()) {
                if (position < section.size()) {
                    return section.get(position);
                }
                position -= section.size();
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            return getOption(position).layoutId;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            int count = 0;
            for (List<BuyingOption> section : items.values()) {
                count += section.size();
            }
            return count;
        }
    }

    /** Keeps the highlights of the wine wineId in the region regionId; null when none came. */
    public static void showHighlights(BuyingOptionsActivity activity, long wineId, long regionId,
                                      List<WineHighlightBackend> highlights) {
        activity.highlights = highlights;
    }

    /** The option picked on the list, 0 before any. */
    public long selectedOptionId;

    /** Keeps the option the user picked. */
    public static void onOptionSelected(BuyingOptionsActivity activity, long optionId) {
        activity.selectedOptionId = optionId;
    }

    /** An option of the list. */
    public static final class OptionItem {
        public final long id;
        public final String label;

        public OptionItem(long id, String label) {
            this.id = id;
            this.label = label;
        }
    }

    /** The options, one row each, the selected one checked. */
    public static final class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final BuyingOptionsActivity owner;
        public final List<OptionItem> items;
        public long selectedId;

        public OptionsAdapter(BuyingOptionsActivity owner, List<OptionItem> items) {
            this.owner = owner;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new CheckedTextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OptionItem item = items.get(position);
            CheckedTextView view = (CheckedTextView) holder.itemView;
            view.setText(item.label);
            view.setChecked(item.id == selectedId);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
