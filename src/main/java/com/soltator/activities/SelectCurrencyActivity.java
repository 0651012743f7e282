/*
 * Lists the currencies stored in the local database as a sectioned list: sorted with a
 * locale-aware comparator, grouped by the first letter of the display name, and marked against the
 * code passed in "CurrencyCode". If the database holds none, loadCurrencies asks the REST
 * interface instead and gives the reply to CurrenciesCallback. Closing the screen, by up or by
 * finish, plays a left-in, right-out transition.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ListView;

import adapters.CurrencySection;
import adapters.SectionedAdapter;
import callbacks.CurrenciesCallback;
import callbacks.CurrencyClickListener;
import callbacks.CurrencyComparator;
import api.CountryCodeHelper;
import database.DatabaseHelper;
import app.locale.LocaleProvider;
import app.support.DateFormats;

import com.soltator.databasemanager.vivinomodels.DbCurrency;
import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

import soltator.web.app.R;

public class SelectCurrencyActivity extends com.soltator.activities.BaseFragmentActivity
{
    public final static int defaultPage = 0;
    /**
     * Falls back to the "required" string resource when the extra is missing or empty, and is
     * passed to every section.
     */
    public String selectedCode;

    public ListView currencyList;

    public SectionedAdapter currencyAdapter;
    public ArrayList<Currency> currencies;

    /**
     * Builds the whole adapter on every call and needs currencyList to be set already, because it
     * calls setAdapter on it.
     */
    public void loadCurrencies()
    {
        final Locale locale = LocaleProvider.getInstance().getLocale();
        ArrayList list = new ArrayList();

        for (DbCurrency dbCurrency : DatabaseHelper.getDaoSession().getDbCurrencyDao().loadAll())
        {
            // Currency.getInstance throws for a code that is not an ISO 4217 currency, which would
            // stop the whole load.
            list.add(Currency.getInstance(dbCurrency.getCode().toString()));
        }

        Collections.sort(list, new CurrencyComparator(locale, 1));
        this.currencies = list;
        // With an empty database no adapter is set, and the list stays empty while the network
        // request runs.
        if (this.currencies.size() > 0)
        {
            this.currencyAdapter = new SectionedAdapter(this);
            this.currencyAdapter.viewType = 16;
            TreeMap sectionTreeMap = new TreeMap<>();

           // group currencies by the first letter of their display name
           for (Currency currency : this.currencies)
           {
               // Groups by the display name in the default locale, upper-cased; for example "Euro"
               // goes under "E".
               String letter = String.valueOf(currency.getDisplayName().charAt(0)).toUpperCase();

               if (sectionTreeMap.containsKey(letter)) {
                   ((ArrayList) sectionTreeMap.get(letter)).add(currency);
               } else {
                   ArrayList sectionList = new ArrayList();
                   sectionList.add(currency);
                   sectionTreeMap.put(letter, sectionList);
               }
           }

            // TreeMap gives the section keys in ascending string order, and inside each section
            // the currencies keep the comparator's order because they were added in that sequence.
            for (Map.Entry entry : (Set<Map.Entry>) sectionTreeMap.entrySet())
            {
                CurrencySection section = new CurrencySection(this, (ArrayList) entry.getValue());
                section.selectedCode = selectedCode;
                currencyAdapter.addSection(((String) entry.getKey()).toUpperCase(Locale.ENGLISH), section);

            }

            this.currencyList.setAdapter(this.currencyAdapter);
            this.currencyAdapter.notifyDataSetChanged();
        }
        else
        {
            CountryCodeHelper.getInstance();
            CountryCodeHelper.getRestInterface().getDbCurrencies().subscribe(new CurrenciesCallback(this));
        }

    }

    @Override
    public void onFriendsResult(JSONObject result, boolean error) {}


    @Override
    public void finish()
    {
        super.finish();
        // This local is never read.
        SimpleDateFormat dateFormat = DateFormats.DISPLAY_FORMAT;
        // Called right after super.finish, so every path that closes the screen gets this
        // transition.
        this.overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.select_currency);

        // Read before loadCurrencies, because each section copies selectedCode when it is built.
        this.selectedCode = this.getIntent().getStringExtra("CurrencyCode");
        if (TextUtils.isEmpty(this.selectedCode))
        {
            this.selectedCode = this.getString(R.string.required);
        }

        this.currencies = new ArrayList<Currency>();
        // Must come before loadCurrencies, which sets its adapter on this view.
        this.currencyList = (ListView) this.findViewById(R.id.listViewSelectCurrency);
        this.currencyList.setOnItemClickListener(new CurrencyClickListener(this));
        this.loadCurrencies();
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // The up button goes through the overridden finish, so it plays the same exit
            // transition.
            this.finish();
            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
    }


}
