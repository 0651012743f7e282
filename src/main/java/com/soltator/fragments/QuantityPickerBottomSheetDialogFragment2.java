package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.jsonModels.Subtotal;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.o_2;
import api.CountryCodeHelper;
import app.friends.BottleTypeClickListener;
import app.friends.BottomSheetObserver;
import checkout.CheckoutFlow;
import checkout.CheckoutService;
import checkout.QuantityPresenter;
import app.friends.FragmentButtonClickListener;
import app.friends.FragmentLiveDataObserver;
import app.checkout.ViewClickListener;
import events.QuantityPickedEvent;
import soltator.web.app.R;

/**
 * Bottom sheet that picks how many bottles of a wine to buy: the quantity moves in steps of
 * {@link #increment} between {@link #minimumQuantity} and {@link #maxQuantity}, another bottle size
 * can be chosen, and confirming posts the picked quantity. The creator sets the public fields
 * before showing it.
 */
public class QuantityPickerBottomSheetDialogFragment2 extends BottomSheetDialogFragment {
    public Binding binding;

    public int quantity = 1;
    public int increment = 1;
    public int minimumQuantity = 1;
    public int maxQuantity = Integer.MAX_VALUE;
    /** Shown under the buttons when a step would go over {@link #maxQuantity}. */
    public String errorMessage;
    /** The server's not-enough-inventory message, shown under the buttons. */
    public String inventoryError;
    /** The bottle count the label shows. */
    public int selectedBottles;
    /** The quantity before the last change, restored when the change fails to load. */
    public Integer previousQuantity;
    public Integer lastQuantity;

    public long vintageId;
    public long userVintageId;
    public Long merchantId;
    /** Where the picker was opened from; posted with the picked quantity. */
    public String source;
    /** The screen name used for tracking and for choosing the price. */
    public String sourceName;

    /** Subtotals the server sent, by bottle count. */
    public final Map<Integer, Subtotal> subtotalsByCount = new HashMap<>();
    /** The subtotal last shown. */
    public Subtotal subtotal;
    /** The subtotal request still waiting for its answer, or null. */
    public Object pendingRequest;

    public CheckoutPriceBackend selectedPrice;
    /** The merchants' prices and the subtotal of the selected price. */
    public final CheckoutService checkoutService = new CheckoutService();
    /** The subtotal of the picked quantity. */
    public final QuantityPresenter quantityPresenter = new QuantityPresenter();
    public Volume volume;
    public Volume selectedBottleType;

    /**
     * The views of the sheet (layout quantity_picker).
     */
    /** Whether buying through Google Pay is offered: asked for, and the device is ready for it. */
    public boolean googlePayReady;

    /** Told whether the device is ready for Google Pay; offered reflects whether it was asked for. */
    public static final class ConfirmCallback implements CheckoutFlow.LoadCallback {
        public final QuantityPickerBottomSheetDialogFragment2 picker;
        public final boolean offered;

        public ConfirmCallback(QuantityPickerBottomSheetDialogFragment2 picker, boolean offered) {
            this.picker = picker;
            this.offered = offered;
        }

        @Override
        public void onSuccess() {
            picker.googlePayReady = offered;
        }

        @Override
        public void onFailure() {
            picker.googlePayReady = false;
        }
    }

    public static final class Binding {
        public final View root;
        public final View volumeGroup;
        public final TextView bottleType;
        public final NumberPicker bottleTypes;
        public final Button minus;
        public final Button plus;
        public final TextView numBottles;
        public final TextView minimumOrder;
        public final View divider;
        public final TextView errorMessage;
        public final View progressBar;
        public final Button addToCart;
        public final Button cancel;

        public Binding(View root) {
            this.root = root;
            volumeGroup = root.findViewById(R.id.volume_group);
            bottleType = root.findViewById(R.id.bottle_type);
            bottleTypes = root.findViewById(R.id.bottle_types);
            minus = root.findViewById(R.id.minus);
            plus = root.findViewById(R.id.plus);
            numBottles = root.findViewById(R.id.num_bottles);
            minimumOrder = root.findViewById(R.id.minimum_order);
            divider = root.findViewById(R.id.divider);
            errorMessage = root.findViewById(R.id.error_message);
            progressBar = root.findViewById(R.id.progress_bar);
            addToCart = root.findViewById(R.id.add_to_cart);
            cancel = root.findViewById(R.id.cancel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.inflate(R.layout.quantity_picker, container, false));
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.plus.setOnClickListener(new BottleTypeClickListener(this, 0));
        binding.minus.setOnClickListener(new ViewClickListener(this, 12));
        binding.addToCart.setOnClickListener(new FragmentButtonClickListener(this, 0));
        binding.cancel.setOnClickListener(new FragmentButtonClickListener(this, 1));
        selectedBottles = quantity;
        showBottles();
        checkoutService.pricesAndAvailability.observe(getViewLifecycleOwner(), new FragmentLiveDataObserver(this, 0));
        checkoutService.subtotal.observe(getViewLifecycleOwner(), new FragmentLiveDataObserver(this, 1));
        checkoutService.state.observe(getViewLifecycleOwner(), new BottomSheetObserver(this, 0));
        quantityPresenter.subtotal.observe(getViewLifecycleOwner(), new o_2(this, 16));
        quantityPresenter.state.observe(getViewLifecycleOwner(), new FragmentLiveDataObserver(this, 2));
        quantityPresenter.error.observe(getViewLifecycleOwner(), new BottomSheetObserver(this, 1));
        if (selectedPrice != null) {
            selectPrice(selectedPrice.id);
        }
    }

    /** Shows the subtotal of the price, with the other bottle sizes it comes in. */
    public void selectPrice(long priceId) {
        checkoutService.loadSubtotal(priceId);
    }

    /** The checkout price query's options: the country bought from. */
    public static Map<String, String> defaultOptions() {
        return Collections.singletonMap("country_code", CountryCodeHelper.getCountryCode());
    }

    /** A new id for a subtotal request. */
    public static String newRequestId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Moves the quantity one step up (direction 1) or down (-1), shows the new bottle count and,
     * once a subtotal is known, asks for the new count's subtotal at its price. The callers check
     * the limits first.
     */
    public void changeQuantity(int direction) {
        previousQuantity = quantity;
        quantity += direction * increment;
        selectedBottles = quantity;
        binding.minus.setAlpha(1.0f);
        binding.minus.setEnabled(true);
        binding.divider.setVisibility(View.GONE);
        binding.errorMessage.setVisibility(View.GONE);
        showBottles();
        if (subtotal != null) {
            pendingRequest = newRequestId();
            quantityPresenter.updateQuantity(subtotal.requestedPriceId, quantity, (String) pendingRequest);
            binding.progressBar.animate().alpha(1.0f);
        }
    }

    private void showBottles() {
        binding.numBottles.setText(getResources().getQuantityString(R.plurals.num_bottles, selectedBottles, selectedBottles));
    }

    /** Keeps the subtotal the server sent as the one the sheet shows. */
    public void updateSubtotal(Subtotal subtotal) {
        this.subtotal = subtotal;
    }

    /** Adding to the cart from the sheet, held until the user's age is confirmed. */
    public static final class ClickHandler {
        /** The sheet the quantity was picked on. */
        public final QuantityPickerBottomSheetDialogFragment2 capturedValue;

        public ClickHandler(QuantityPickerBottomSheetDialogFragment2 capturedValue) {
            this.capturedValue = capturedValue;
        }

        /** Told the answer to the age question asked for outer's sheet. */
        public static final class ConfirmListener {
            public final ClickHandler outer;

            public ConfirmListener(ClickHandler outer) {
                this.outer = outer;
            }
        }
    }

    /** Posts the sheet's picked quantity when confirmed, as its add-to-cart button does; the sheet closes either way. */
    public static void applyQuantity(QuantityPickerBottomSheetDialogFragment2 sheet, Boolean confirmed) {
        if (Boolean.TRUE.equals(confirmed)) {
            EventBus.getDefault().post(new QuantityPickedEvent(sheet.quantity, sheet.userVintageId, sheet.source));
        }
        sheet.dismiss();
    }
}
