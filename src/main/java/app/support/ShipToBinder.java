/*
 * Binds the ship-to or zip-code header when an address format arrives from AddressFormatRegistry.
 * bindShipTo shows the state-based ship-to chip when the format supports it and the lookup offers
 * more than one selectable state. Otherwise it shows the zip-code view, if one is available. Each
 * path reads the country and the state or zip from stored preferences, sets the flag and text, and
 * attaches a click handler. shipToContainer and zipScrollListener live on the presenter, so
 * repeated binds reuse or replace them. A scroll listener is attached to the list only when both
 * recyclerView and scrollOffset are given.
 */
package app.support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Field;
import com.soltator.jsonModels.address.FieldListEntry;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import account.UserHelper;
import app.callbacks4.ClickHandler;

public final class ShipToBinder implements AddressFormatRegistry.AddressFormatListener{

    public final InjectedContextListener presenter;
    public final Map lookup;
    public final ShipToHelper shipToHelper;
    public final Activity activity;
    public final RecyclerView recyclerView;
    public final View containerView;
    public final Float scrollOffset;
    public final InjectedContextListener.ShipToListener listener;
    private ShipToScrollListener shipToScrollListener;

    public ShipToBinder(
            InjectedContextListener presenter,
            Map lookup,
            ShipToHelper shipToHelper,
            Activity activity,
            RecyclerView recyclerView,
            View containerView,
            Float scrollOffset) {
        this.presenter = presenter;
        this.lookup = lookup;
        this.shipToHelper = shipToHelper;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.containerView = containerView;
        this.scrollOffset = scrollOffset;
        // The only constructor leaves listener null, so click handlers built here get no ship-to
        // listener.
        this.listener = null;
    }

    @Override
    public final void onFieldChanged(String code) {
    }

    @Override
    public final void bindShipTo(AddressFormat model) {
        // A null model gives a null shipTo, and the support and availability checks below decide
        // from that alone.
        final ShipTo shipTo = model != null ? model.ship_to : null;
        boolean showShipTo = InjectedContextListener.isSupported(shipTo);
        if (showShipTo && lookup != null) {
            Field state = model.fields.get("state");
            boolean valid = false;
            // With fewer than two lookup entries, valid stays false. Otherwise, the states the
            // filter keeps for the state field must number two or more. For a lookup of three
            // states where the filter keeps only one, the chip is not shown.
            if (lookup.size() >= 2) {
                List<String> indexes = InjectedContextListener.filterStates(state, new ArrayList<>(lookup.keySet()));
                valid = indexes != null && indexes.size() > 1;
            }

            // Without enough selectable states fall back to the zip code check
            showShipTo = valid;
        }

        if (showShipTo) {
            if (containerView == null) {
                return;
            }
            // The container starts hidden and is shown only once a state code is known, so a
            // missing stored state leaves it hidden.
            presenter.shipToContainer = containerView.findViewById(R.id.ship_to_container);
            presenter.shipToContainer.setVisibility(View.GONE);
            String countryCode = CoreApplication.instance.getPreferences().getString("pref_key_country", "");
            // The state preference has no default, so an unset value stays null and skips both the
            // name mapping and the display below.
            String stateCode = CoreApplication.instance.getPreferences().getString("pref_key_state", null);
            // A stored state name is mapped back to its code
            if (!TextUtils.isEmpty(stateCode) && stateCode.length() != 2 && model != null) {
                HashMap<String, Field> fields = model.fields;
                if (fields != null && fields.containsKey("state")) {
                    Field field = model.fields.get("state");
                    if (field != null) {
                        FieldListEntry list = field.list;
                        if (list != null) {
                            ArrayList<HashMap<String, String>> entries = list.entries;
                            if (entries != null) {
                                // Only the first key of each entry is taken as its code, and its
                                // value is compared case-insensitively with the stored value. For
                                // a stored "california" and an entry mapping "ca" to "California",
                                // stateCode becomes "ca" and is shown as "CA". A name with no
                                // match is shown as stored, upper-cased.
                                for (HashMap<String, String> entry : entries) {
                                    Iterator<String> iterator = entry.keySet().iterator();
                                    if (iterator.hasNext()) {
                                        String code = iterator.next();
                                        if (entry.get(code) != null
                                                && stateCode.toLowerCase().equals(entry.get(code).toLowerCase())) {
                                            stateCode = code;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(stateCode)) {
                presenter.shipToContainer.setVisibility(View.VISIBLE);
                ShipToClickListener clickListener = new ShipToClickListener(activity, shipToHelper, countryCode,
                        lookup, listener);
                presenter.shipToContainer.setOnClickListener(clickListener);
                ImageView flag = (ImageView) containerView.findViewById(R.id.flag);
                flag.setImageDrawable(ViewUtils.getCountryFlagDrawable(flag.getContext(), countryCode));
                ((SpannableTextView) containerView.findViewById(R.id.ship_to))
                        .setText(activity.getString(R.string.ship_to_x, stateCode.toUpperCase()));
                if (recyclerView != null && scrollOffset != null) {
                    // The previous listener is removed before the new one is added, so repeated
                    // binds do not stack listeners on the list.
                    recyclerView.removeOnScrollListener(shipToScrollListener);
                    shipToScrollListener = new ShipToScrollListener(presenter, activity, scrollOffset, clickListener);
                    recyclerView.addOnScrollListener(shipToScrollListener);
                }
            }
        } else if (InjectedContextListener.isAvailable(shipTo)) {
            if (containerView != null) {
                String countryCode = CoreApplication.instance.getPreferences().getString("pref_key_country", "");
                String zipCode = UserHelper.getZipCode();
                TextView zipView = (TextView) containerView.findViewById(R.id.zip_code);
                // The zip view is hidden first, so an empty zip code leaves it hidden.
                zipView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(zipCode)) {
                    zipView.setVisibility(View.VISIBLE);
                    zipView.setCompoundDrawablesWithIntrinsicBounds(
                            ViewUtils.getCountryFlagDrawable(activity, countryCode), null, null, null);
                    zipView.setText(zipCode);
                    ClickHandler clickListener = new ClickHandler(15, activity, countryCode);
                    zipView.setOnClickListener(clickListener);
                    ImageView flag = (ImageView) containerView.findViewById(R.id.flag);
                    flag.setImageDrawable(ViewUtils.getCountryFlagDrawable(flag.getContext(), countryCode));
                    // The zip scroll listener is created once and kept on the presenter. Later
                    // binds reuse it, and it still points at the first zipView and click handler.
                    if (recyclerView != null && scrollOffset != null && presenter.zipScrollListener == null) {
                        presenter.zipScrollListener = new ZipCodeScrollListener(activity, scrollOffset, zipView,
                                clickListener);
                    }
                }
                if (recyclerView != null) {
                    ZipCodeScrollListener scrollListener = presenter.zipScrollListener;
                    if (scrollListener != null) {
                        // Removing and then adding keeps one registration even though this runs on
                        // every bind. It also reattaches a listener from an earlier bind when the
                        // zip code is now empty.
                        recyclerView.removeOnScrollListener(scrollListener);
                        recyclerView.addOnScrollListener(presenter.zipScrollListener);
                    }
                }
            }
        }
    }


}
