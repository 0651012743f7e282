package com.soltator.marketsection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.soltator.marketsection.activities.AllMerchantsActivity;
import com.soltator.marketsection.activities.MarketSectionActivity;

import app.checkout.MultiClickListener;
import app.dalrorel.WineListAdapter;
import app.market.band.PriceAgentTopListBand;
import app.market.band.RecommendedForYouBand;
import app.market.band.ReferralBand;
import app.market.band.WineClubBand;
import app.market.band.WishlistBand;
import app.support.AddressFormatRegistry;
import app.support.InjectedContextListener;
import app.support.ShipToBinder;
import app.events.UserUpdatedEvent;
import com.soltator.jsonModels.address.AddressFormat;
import loader.ResultCallback;
import loading.LoadCallback;
import market.BaseBandAdapter;
import market.MarketAdapter;
import market.MarketLastCardAdapter;
import market.WorthTastingAgainAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The market feed: its bands (from the wishlist, found by the price agent, recommended for you,
 * worth tasting again, the wine club and referral banners), each loaded off the main thread and shown once it has something to show, then the
 * end-of-feed card. Its header says where the prices are for: "Ship to" the state, or the zip
 * code, of the user's country as its address format asks (ShipToBinder).
 */
public class MarketFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public WineListAdapter adapter;
    public RecyclerView recyclerView;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market, container, false);
        recyclerView = view.findViewById(R.id.market_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new WineListAdapter();
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.market_action).setOnClickListener(new MultiClickListener(this, 16));
        // The merchants whose prices the app has seen, each opening its wines.
        view.findViewById(R.id.all_merchants).setOnClickListener(v -> startActivity(new Intent(requireContext(), AllMerchantsActivity.class)));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadBand(new WishlistBand(adapter, requireActivity()));
        loadBand(new PriceAgentTopListBand(adapter, requireActivity()));
        loadBand(new RecommendedForYouBand(adapter, requireActivity()));
        loadBand(new WorthTastingAgainAdapter(adapter, requireActivity(), getChildFragmentManager()));
        loadBand(new WineClubBand(adapter, requireActivity()));
        loadBand(new ReferralBand(adapter, requireActivity()));
        loadBand(new MarketLastCardAdapter(adapter));
        bindShipToHeader(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** A changed setting (the ship-to state picked in the header) shows in the header. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserUpdatedEvent event) {
        if (getView() != null) {
            bindShipToHeader(getView());
        }
    }

    private void bindShipToHeader(View view) {
        AddressFormatRegistry.loadAddressFormat(requireActivity(), new AddressFormatRegistry.AddressCallback() {
            @Override
            public void onAddressLoaded(AddressFormat addressFormat) {
                if (isAdded()) {
                    new ShipToBinder(new InjectedContextListener(null), null, null, requireActivity(), recyclerView,
                            view.findViewById(R.id.ship_to_header), null).bindShipTo(addressFormat);
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        }, com.soltator.CoreApplication.instance.getPreferences().getString("pref_key_country", ""));
    }

    /** The feed's action button opens the market section for the club on offer (kept by the club band). */
    public void onActionClick() {
        startActivity(new Intent(requireContext(), MarketSectionActivity.class)
                .putExtra("wine_club_id", com.soltator.CoreApplication.instance.getPreferences().getLong("AVAILABLE_WINE_CLUB_ID", 0L)));
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }

    /** Loads the band in the background and adds it to the feed when it has an item. */
    public void loadBand(final BaseBandAdapter band) {
        executor.execute(() -> {
            try {
                band.loadItems(new ResultCallback() {
                    @Override
                    public void onLoaded(Object item) {
                        mainHandler.post(() -> {
                            if (isAdded()) {
                                band.items.add(item);
                                adapter.addSection(band);
                            }
                        });
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (IOException e) {
                Log.e("MarketFragment", "band", e);
            }
        });
    }

    /** Loads the section (a priced band, the end card) in the background, adds it when loaded. */
    public void loadBand(final MarketAdapter band) {
        executor.execute(() -> {
            try {
                band.loadData(new LoadCallback() {
                    @Override
                    public void onSuccess() {
                        mainHandler.post(() -> {
                            if (isAdded()) {
                                adapter.addSection(band);
                            }
                        });
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (IOException e) {
                Log.e("MarketFragment", "band", e);
            }
        });
    }
}
