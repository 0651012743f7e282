/*
 * Lets the user record or edit the price of a wine: amount, currency, bottle volume and quantity,
 * where it was bought, and an optional expiry date for a limited offer. onCreate first calls init,
 * which loads the vintage, user vintage or label scan named in the intent and picks a starting
 * currency. It then binds the views and fills them from the user vintage's existing price, or with
 * defaults when there is none. The place and currency pickers report back through
 * onActivityResult, the quantity dialog through onVolumeQuantitySelected, and the date picker
 * through DateSetListener, and each of them writes to shared fields. The add/save menu action
 * checks those fields, stores the Price (and a new UserVintage when needed), queues a remote sync
 * and finishes with a result intent.
 */
package com.soltator.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.support.AppUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.VolumeDao;
import com.soltator.dialogfragments.AddPriceQuantityDialogFragment;
import com.soltator.views.ViewUtils;
import com.soltator.workers.AddPriceWorker;

import database.DatabaseHelper;

import events.ToggleClickListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import labels.LabelScanFactory;

import org.json.JSONObject;

import tracking.NewUserVintageEvent;

import util.CurrencyUtils;
import app.support.DateFormats;
import org.greenrobot.greendao.query.WhereCondition;

import soltator.web.app.R;

import watchers.PriceTextWatcher;

/**
 * Keeps the form state in public fields that the picker callbacks write and the save action reads.
 * The activity is the click listener for its own rows and also receives the quantity dialog's
 * callbacks.
 */
public class AddPriceActivity extends BaseFragmentActivity implements View.OnClickListener,
        AddPriceQuantityDialogFragment.OnQuantitySelectedListener {

    /**
     * Result code used when the user leaves through the up button; 0 has the same value as
     * Activity.RESULT_CANCELED.
     */
    public static final int DEFAULT_RESULT = 0;
    /**
     * One shared instance, handed to the DatePickerDialog built in onCreateDialog, so that the
     * picked date lands in expiresAt.
     */
    public final DateSetListener expirationDateListener = new DateSetListener();
    public Vintage vintage;
    public UserVintage userVintage;
    /**
     * Set on each save attempt from the price text. If parsing fails, the field keeps its earlier
     * value, which starts at 0.
     */
    public float parsedPrice;
    /**
     * When true, saving only inserts a fresh Price and returns its id. No user vintage is created,
     * updated or synced.
     */
    public boolean provideData;
    public boolean hasExistingPrice = false;
    /**
     * Name of the calling screen from the "from" extra. It decides the analytics event, the hidden
     * place row and the Skip title. It can become null if the extras lack "from", which is why
     * later checks use TextUtils.isEmpty.
     */
    public String fromActivity = "";
    public EditText priceEdit;
    public TextView quantityText;
    public TextView bottlesText;
    public TextView placeText;
    public SwitchCompat limitedOfferSwitch;
    public TextView currencyText;
    public TextView expirationText;
    public TextView boughtAtText;
    public Button deleteButton;
    /**
     * Comes from the date picker or from an existing price. It is written to the Price only while
     * the limited-offer switch is on.
     */
    public Date expiresAt;
    /**
     * Local id of the chosen Place, taken from the place picker or an existing price; null means
     * no place was picked.
     */
    public Long localLocationId;
    public MenuItem addMenuItem;
    /**
     * Kept so that onResume can show the place name again after the picker activity returns.
     */
    public String placeName;
    public LabelScan labelScan;
    /**
     * ISO currency code. It is set by init, then by the currency picker or an existing price, and
     * is passed to the picker as the current choice.
     */
    public String currencyCode;
    /**
     * Amount of the existing price. A non-zero value means an edit, so onPrepareOptionsMenu
     * renames the action to Save.
     */
    public double amount;
    public View dividerTop, dividerBottom;
    public RelativeLayout quantityLayout;
    public RelativeLayout boughtAtLayout;
    public RelativeLayout expirationLayout;

    /**
     * Handles the place picker (request code 1) and the currency picker (request code 2). Only
     * RESULT_OK results are used, so a cancelled picker leaves the form unchanged.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (addMenuItem != null) {
                    addMenuItem.setEnabled(true);
                }
                //user selected place
                if (data.hasExtra("localLocationId")) {
                    long selectedlocationId = data.getLongExtra("localLocationId", 0);
                    // Reloads the Place from the returned id so that its local id and display name
                    // come from the database row.
                    Place userLocation = DatabaseHelper.getPlaceDao().load(selectedlocationId);
                    localLocationId = userLocation.getLocal_id();
                    placeName = userLocation.getName();
                    placeText.setText(placeName);
                }
            } else if (requestCode == 2) {
                if (addMenuItem != null) {
                    addMenuItem.setEnabled(true);
                }
                Currency c = Currency.getInstance(data.getStringExtra("CurrencyCode"));
                if (c != null) {
                    currencyCode = c.getCurrencyCode();
                    // Compares the chosen currency with the currency of the country stored in
                    // preferences, which defaults to "us". With country "us", picking USD removes
                    // the override preference and picking EUR stores "EUR".
                    String country = preferences.getString("pref_key_country", "us");
                    try {
                        if (c.equals(Currency.getInstance(new Locale("", country)))) {
                            preferences.edit().remove("pref_key_currency").apply();
                        } else {
                            preferences.edit().putString("pref_key_currency", c.getCurrencyCode()).apply();
                        }
                    } catch (Exception ignored) {
                    }
                }
                // Falls back to the localized USD label when no code is set.
                currencyText.setText(!TextUtils.isEmpty(currencyCode) ? currencyCode : getString(R.string.usd));
            }
        }
    }

    /**
     * Reads the intent extras into the entity fields and then chooses currencyCode. It must run
     * before any view reads currencyCode.
     */
    public final void init() {

        if (getIntent() != null && getIntent().getExtras() != null) {
            fromActivity = getIntent().getExtras().getString("from");

            if (fromActivity != null && "AnalyzingActivity".equalsIgnoreCase(fromActivity)) {
                analytics.trackEvent("Android - Wine Page - Add Price");
            } else if (fromActivity != null && "DecimalReviewActivity".equalsIgnoreCase(fromActivity)) {
                analytics.trackEvent("Android - Wine Page - My Rating - Add price");
            }

            // Each id extra loads its own entity. A missing row leaves that field null.
            if (getIntent().hasExtra("VINTAGE_ID")) {
                long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0);
                vintage = DatabaseHelper.getVintageDao().load(vintageId);
            }

            if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
                long userVintageId = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0);
                userVintage = DatabaseHelper.getUserVintageDao().load(userVintageId);
            }
            // all the cases when we have a label
            if (getIntent().hasExtra("local_label_id")) {
                long localLabelScanId = getIntent().getLongExtra("local_label_id", 0);

                labelScan = DatabaseHelper.getLabelScanDao().load(localLabelScanId);

                if (labelScan != null) {

                    org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getUserVintageDao().queryBuilder();

                    qb.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                            new org.greenrobot.greendao.query.WhereCondition[]{UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())});

                    userVintage = (UserVintage) qb.unique();

                }
            }

            // check label requirements
            if (labelScan == null && userVintage == null && vintage == null) {
                throw new IllegalArgumentException("we need either a label, a vintage or a user vintage");
            }

            if (getIntent().hasExtra("provide_data")) {
                provideData = getIntent().getBooleanExtra("provide_data", false);
            }
        }

        // Currency comes from the code stored after the last successful save first, then
        // CurrencyUtils' default, then "USD".
        String requestedCurrency = preferences.getString("last saved currency", null);
        Currency c = CurrencyUtils.getDefaultCurrency();

        if (requestedCurrency == null) {
            if (c != null) {
                requestedCurrency = c.getCurrencyCode();
            } else {
                requestedCurrency = "USD";
            }
        }

        currencyCode = requestedCurrency;
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_price);
        // Opens the soft keyboard at once so the price can be typed straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        init();
        expirationLayout = findViewById(R.id.rlForExpiration);
        priceEdit = findViewById(R.id.edtPrice);
        limitedOfferSwitch =  findViewById(R.id.tgbtnTimeLimitedOffer);
        currencyText =  findViewById(R.id.txtCurrency);
        expirationText =  findViewById(R.id.txtExpiration);
        quantityLayout =  findViewById(R.id.llFor_quantity);
        quantityText =  findViewById(R.id.txtQuantity);
        bottlesText =  findViewById(R.id.txtBottles);
        placeText =  findViewById(R.id.txtSelectPlace);
        dividerTop = findViewById(R.id.divider2);
        dividerBottom =  findViewById(R.id.divider5);
        boughtAtLayout =  findViewById(R.id.llFor_boughtAt);
        boughtAtText =  findViewById(R.id.txtBoughtAt);
        deleteButton = findViewById(R.id.delete);

        //We hide some fields when coming from ScannedAtActivity
        if (!TextUtils.isEmpty(fromActivity)) {
            if ("ScannedAtActivity".equalsIgnoreCase(fromActivity)) {
                dividerTop.setVisibility(View.GONE);
                boughtAtLayout.setVisibility(View.GONE);
                boughtAtText.setVisibility(View.GONE);
                placeText.setVisibility(View.GONE);
            }
        }

        refreshViews();

        expirationLayout.setOnClickListener(this);

        // Only shows or hides the expiry row; expiresAt is left alone. The listener is set before
        // the price is filled in so that setChecked(true) further down also shows the row.
        limitedOfferSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (!isChecked) {
                expirationLayout.setVisibility(View.GONE);
                dividerBottom.setVisibility(View.GONE);
            } else {
                expirationLayout.setVisibility(View.VISIBLE);
                dividerBottom.setVisibility(View.VISIBLE);
            }
        });

        currencyText.setOnClickListener(this);
        expirationLayout.setOnClickListener(this);
        quantityLayout.setOnClickListener(this);
        boughtAtLayout.setOnClickListener(this);

        // callback on the text
        priceEdit.addTextChangedListener(new PriceTextWatcher(this));

        deleteButton.setOnClickListener(new com.stripe.android.paymentsheet.ui.d_2(this, 6));

        // show the currency code in txtView
        currencyText.setText(!TextUtils.isEmpty(this.currencyCode) ? this.currencyCode : getString(R.string.usd));

        // The existing price, if any, comes from the user vintage resolved in init.
        Price price = null;

        if (userVintage != null) {
            price = userVintage.getLocal_price();
        }

        if (price != null) {
            if(price.getLocal_location() != null) {
                placeText.setText(price.getLocal_location().getName());
                placeName = price.getLocal_location().getName();
            }
            // An existing expiry turns the switch on and displays the date. Without it the switch
            // keeps its layout default.
            if (price.getExpires_at() != null) {
                expiresAt = price.getExpires_at();
                limitedOfferSwitch.setChecked(true);
                expirationText.setVisibility(View.VISIBLE);
                expirationText.setText(DateFormats.DISPLAY_FORMAT.format(price.getExpires_at()));
            }

            // An amount of 0 counts as "no price". Currency, place, quantity, volume and price
            // text are filled, and the delete button shown, only when it is non-zero.
            amount = price.getAmount();
            if (amount != 0.0) {
                currencyCode = price.getCurrency().getCurrencyCode();
                localLocationId = price.getLocationId();
                currencyText.setText(price.getCurrency().getCurrencyCode());
                quantityText.setText(String.valueOf(price.getBottle_quantity()));
                bottlesText.setText(price.getVolume().getName());
                // The tag holds the key that the save action casts to Long to load the Volume.
                bottlesText.setTag(price.getBottle_type_id());
                try {
                    // "##.##" keeps at most two decimals, and English symbols make the separator
                    // '.' so Float.parseFloat reads it back. For example, 12.5 shows as "12.5" and
                    // 9.999 shows as "10".
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
                    priceEdit.setText(amount > 0 ? decimalFormat.format(amount) : "");
                } catch (Exception e) {
                    Log.e("AddPriceActivity", "Format exception: " + e);
                }
                hasExistingPrice = true;
                deleteButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a price the quantity defaults to 1. The bottle row is filled from the Volume
            // the query returns, if there is one.
            quantityText.setText("1");
            org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getVolumeDao().queryBuilder();
            Volume volume = (Volume) androidx.appcompat.app.o_2.g(qb, " ASC",
                    new org.greenrobot.greendao.Property[]{VolumeDao.Properties.Id}, 1);
            if (volume != null) {
                bottlesText.setText(volume.getName());
                bottlesText.setTag(volume.getId());
            }
        }

        // Enables up navigation, which onOptionsItemSelected handles through android.R.id.home.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        ViewUtils.setActionBarTypeface(this);
    }

    /**
     * Hides the keyboard before any picker opens, then picks a branch by the clicked view's id.
     */
    @Override
    public void onClick(View view) {

        DateFormats.hideKeyboard(this);

        int id = view.getId();
        if (id == R.id.llFor_boughtAt) {
            // Both the online and the offline place screens use request code 1, so
            // onActivityResult handles their results the same way.
            if (AppUtils.isNetworkConnected()) {
                Intent intent = new Intent(this, ScannedAtActivity.class);
                intent.putExtra("from", "AddPriceActivity");
                startActivityForResult(intent, 1);
                
            } else {
                Intent intent = new Intent(AddPriceActivity.this, ScannedAtOfflineActivity.class);
                intent.putExtra("from", "AddPriceActivity");
                startActivityForResult(intent, 1);
            }
        } else if (id == R.id.rlForExpiration) {
            // Id 0 is the only case onCreateDialog builds, a date picker for the expiry.
            showDialog(0);
        } else if (id == R.id.txtTimeLimitedOffer) {
            // Sets the row's visibility from the switch's current state without changing the
            // switch itself.
            if (limitedOfferSwitch.isChecked()) {
                expirationLayout.setVisibility(View.GONE);
                dividerBottom.setVisibility(View.GONE);
            } else {
                expirationLayout.setVisibility(View.VISIBLE);
                dividerBottom.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.txtCurrency) { 
            Intent intent = new Intent(AddPriceActivity.this, SelectCurrencyActivity.class);
            // Passes the current code so the picker can mark it; the answer comes back as request
            // code 2.
            intent.putExtra("CurrencyCode", currencyCode);
            startActivityForResult(intent, 2);
        } else if (id == R.id.llFor_quantity) {

            FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();

            // Create and show the dialog.
            Fragment prev = getSupportFragmentManager().findFragmentByTag("DialogForQuantity");
            // Removes any open quantity dialog with the same tag first, so only one is shown.
            // addToBackStack lets Back close the dialog before the activity.
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            AddPriceQuantityDialogFragment newFragment = new AddPriceQuantityDialogFragment();

            newFragment.show(ft, "DialogForQuantity");

        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_price, menu);
        // addMenuItem is first set here. onPrepareOptionsMenu, onVolumeQuantitySelected and other
        // callbacks rely on it.
        addMenuItem = menu.findItem(R.id.action_add);
        if (!TextUtils.isEmpty(fromActivity)) {
            if ("ScannedAtActivity".equalsIgnoreCase(fromActivity)) {
                addMenuItem.setEnabled(true);
                addMenuItem.setTitle(getString(R.string.skip));
            }
        }
        return true;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Eats the key-down so the default back handling never runs. onKeyUp then finishes without
        // setting a result, which leaves Activity.RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            setResult(DEFAULT_RESULT);
            finish();
            return true;
        } else if (itemId == R.id.action_add) {
            // The branch is chosen by the item's current title: Add or Save stores the price, Skip
            // returns without storing.
            String title = item.getTitle().toString();
            if (getString(R.string.add).equalsIgnoreCase(title) || getString(R.string.save).equalsIgnoreCase(title)) {
                int quantity = 0;
                try {
                    // If quantityText is not a number, the quantity stays 0 and the save goes on.
                    quantity = Integer.parseInt("" + quantityText.getText());
                } catch (NumberFormatException e) {
                    Log.e("AddPriceActivity", "quantity badly formated", e);
                }

                // This local name hides the field: the code is taken from what the currency label
                // now shows.
                String currencyCode = currencyText.getText().toString();

                currencyText.setError(null);

                String price = priceEdit.getText().toString();
                priceEdit.setError(null);
                String currency = currencyText.getText().toString();
                Volume volume;
                // Uses the volume chosen in the dialog or taken from the existing price. Otherwise
                // it runs the same default query as onCreate.
                if (bottlesText.getTag() != null) {
                    volume = DatabaseHelper.getVolumeDao().load((Long) bottlesText.getTag());
                } else {
                    org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getVolumeDao().queryBuilder();
                    volume = (Volume) androidx.appcompat.app.o_2.g(qb, " ASC",
                            new org.greenrobot.greendao.Property[]{VolumeDao.Properties.Id}, 1);
                }

                // if we don't have a defined volume type, something is really wrong
                if (volume == null) {
                    CoreApplication.showToast(R.string.error);
                    return true;
                }

                Price localPrice;
                // Reuses and edits the stored price only when editing a user vintage; provideData
                // always starts a new Price.
                if (userVintage != null && !provideData) {
                    localPrice = userVintage.getLocal_price();
                } else {
                    localPrice = null;
                }
                if (localPrice == null) {
                    localPrice = new Price();
                }
                localPrice.setBottle_quantity(quantity);
                localPrice.setVolume(volume);
                localPrice.setCreated_at(new Date());
                localPrice.setCurrency(Currency.getInstance(currencyCode));

                Place localLocation = null;
                // If the place row is missing, no location object is attached, but setLocationId
                // further down still records the id.
                if (localLocationId != null) {
                    localLocation = DatabaseHelper.getPlaceDao().load(localLocationId);
                }
                if (localLocation != null) {
                    localPrice.setLocal_location(localLocation);
                }

                try {
                    parsedPrice = Float.parseFloat(price);
                } catch (Exception e) {
                    Log.e("AddPriceActivity", "Exception: ", e);
                }

                // The negated test also rejects NaN, because NaN > 0 is false. For example "0" and
                // "NaN" both show the error and nothing is saved.
                if (!(parsedPrice > 0) || parsedPrice > 1.2365479E39) { //float.max_value ~ 3E38
                    priceEdit.setError(getString(R.string.please_enter_valid_price));
                } else {
                    localPrice.setAmount(parsedPrice);

                    // "Required" is treated as no currency chosen.
                    if (TextUtils.isEmpty(currency) || "Required".equalsIgnoreCase(currency)) {
                        currencyText.setError(getString(R.string.please_select_currency));
                    } else {
                        localPrice.setCurrency(Currency.getInstance(currency));
                        // Turning the switch off clears any expiry that was stored before.
                        if (limitedOfferSwitch.isChecked()) {
                            localPrice.setExpires_at(expiresAt);
                        } else {
                            localPrice.setExpires_at(null);
                        }

                        localPrice.setLocationId(localLocationId);

                        // Recorded before creation, because userVintage is non-null from here on.
                        boolean isNewUserVintage = false;
                        if (userVintage == null) {
                            isNewUserVintage = true;
                        }

                        // create a new user vintage if one doesn't exist for the current label
                        if (userVintage == null && !provideData) {
                            userVintage = new UserVintage();
                            userVintage.setUser_id(CoreApplication.getUserId());
                            if (labelScan != null) { // we already have a label scan, just add it
                                userVintage.setLocal_label_id(labelScan.getLocal_id());
                            } else { // lets create a label based on vintage.
                                LabelScan ls = LabelScanFactory.createFromVintage(vintage);
                                userVintage.setLocal_label_id(ls.getLocal_id());
                            }

                            // this new user vintage might match a vintage
                            if (vintage != null) {

                                userVintage.setVintage_id(vintage.getId());
                                userVintage.setLocal_vintage(vintage);

                                // check if existing wishlist and wishlisted_at
                                org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getUserVintageDao().queryBuilder();
                                // Copies the wishlist date from any of the user's user vintages of
                                // the same vintage that has one. limit(1) keeps unique() to a
                                // single row when there are several.
                                qb.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                                        new org.greenrobot.greendao.query.WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(vintage.getId()),
                                                UserVintageDao.Properties.Wishlisted_at.isNotNull()});
                                if (qb.count() > 0) {
                                    qb.limit(1);
                                    userVintage.setWishlisted_at(((UserVintage) qb.unique()).getWishlisted_at());
                                }

                                // copy cellar count
                                qb = DatabaseHelper.getUserVintageDao().queryBuilder();
                                // Only rows with a cellar count above 0 are queried; the count is
                                // copied from the returned row, if any.
                                qb.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                                        new org.greenrobot.greendao.query.WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(vintage.getId()),
                                                UserVintageDao.Properties.Cellar_count.gt(0)});
                                UserVintage existingUv = (UserVintage) androidx.appcompat.app.o_2.g(qb, " DESC",
                                        new org.greenrobot.greendao.Property[]{UserVintageDao.Properties.Cellar_count}, 1);
                                if (existingUv != null) {
                                    userVintage.setCellar_count(existingUv.getCellar_count());
                                }
                            }

                            userVintage.setCreated_at(new Date());
                            DatabaseHelper.getUserVintageDao().insertOrReplace(userVintage);
                        }

                        // save local price
                        if (localPrice.getId() != null) { // local price already exist (update price)
                            localPrice.update();
                        } else { // create a new local price.
                            DatabaseHelper.getDaoSession().getPriceDao().insert(localPrice);

                            // return prices when providing data
                            if( provideData ) {
                                Intent intent = new Intent();
                                intent.putExtra("price_id", localPrice.getId());
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                                return true;
                            }

                            userVintage.setPrice_id(localPrice.getId());
                        }

                        // A failed update is logged and reported to Crashlytics, and the save
                        // still finishes.
                        try {
                            userVintage.update();
                        } catch (Exception e) {
                            Log.e("AddPriceActivity", "Exception: " + e);
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                        }

                        // Posts the user vintage's local id on the default EventBus.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ToggleClickListener(userVintage.getLocal_id()));

                        // track only newly created user vintages that have no vintage yet
                        if (isNewUserVintage && userVintage.getVintage_id() == null) {
                            analytics.track(new NewUserVintageEvent(userVintage, isNewUserVintage, true));
                        }

                        // update remote
                        AddPriceWorker.enqueueAddPrice(this, userVintage);

                        // Stores the code read from the label; init uses it as the starting
                        // currency next time.
                        preferences.edit().putString("last saved currency", currencyCode).apply();

                        // LOCAL_USER_VINTAGE_ID is sent only for a newly created user vintage;
                        // price_id is always sent.
                        Intent intent = new Intent();
                        if (isNewUserVintage) {
                            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                        }
                        intent.putExtra("price_id", localPrice.getId());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            } else if (getString(R.string.skip).equalsIgnoreCase(title)) {

                Intent intent = new Intent();
                intent.putExtra("price_skipped", true);
                // Skip ends with RESULT_CANCELED plus the price_skipped flag, so the caller can
                // tell it apart from Back.
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
            // Returns true even when a check failed. The activity stays open with the error shown
            // on the field.
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public final void onPause() {
        DateFormats.hideKeyboard(this);
        super.onPause();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // An existing non-zero amount changes the title to Save, which the save branch accepts as
        // well as Add.
        if (amount != 0.0) {
            addMenuItem.setTitle(R.string.save);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Callback from the quantity dialog. The volume id stored as the tag is the key the save
     * action loads.
     */
    @Override
    public final void onVolumeQuantitySelected(Volume volume, int quantity) {
        addMenuItem.setEnabled(true);

        bottlesText.setText(volume.getName());
        bottlesText.setTag(volume.getId());
        quantityText.setText(String.valueOf(quantity));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        refreshViews();
    }

    /**
     * Shows the name again, or clears it, after the place picker, then moves the cursor to the end
     * of any price text.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // set place name
        if (!TextUtils.isEmpty(placeName)) {
            placeText.setText(placeName);
        } else {
            placeText.setText("");
        }

        if (!TextUtils.isEmpty(this.priceEdit.getText().toString())) {
            this.priceEdit.setSelection(this.priceEdit.getText().toString().length());
        }
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                // The picker opens on today's date. Any id other than 0 returns null.
                Calendar c = Calendar.getInstance();
                return new DatePickerDialog(this, R.style.DatePickerDialogStyle, expirationDateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        }
        return null;
    }

    /**
     * Not used by this screen; the chosen volume and quantity arrive through
     * onVolumeQuantitySelected.
     */
    @Override
    public final void onQuantityDialogResult(JSONObject json, boolean isEdited) {
    }

    /**
     * Builds the expiry from the picked date and keeps the current time of day, because only year,
     * month and day are set. It also re-enables the action and shows the date.
     */
    final class DateSetListener implements DatePickerDialog.OnDateSetListener {

        @Override
        public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.YEAR, year);
            expiresAt = calendar.getTime();
            if (addMenuItem != null) {
                addMenuItem.setEnabled(true);
            }
            expirationText.setText(DateFormats.DISPLAY_FORMAT.format(expiresAt));
        }
    }
}
