/*
 * Refreshes the list of countries for a country picker dialog. On a background thread it fetches
 * countries from the REST service and saves each one inside one database transaction. On the main
 * thread it then reads every stored country sorted by name, hands the list to the fragment,
 * refreshes its adapter and clears the fragment's loadTask reference. An IOException or an
 * unsuccessful response skips saving, but the dialog still shows whatever countries are already
 * stored.
 */
package io;

import android.os.AsyncTask;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.dialogfragments.SelectCountryDialogFragment;
import com.soltator.restmanager.vivinomodels.CountryBackend;

import database.DatabaseHelper;
import retrofit2.Response;
import org.greenrobot.greendao.query.QueryBuilder;
import api.CountryCodeHelper;

import java.io.IOException;
import java.util.List;

import app.support.CountryMapper;

public final class LoadCountriesTask extends AsyncTask {

    public final SelectCountryDialogFragment fragment;

    @Override
    public final Object doInBackground(Object[] objArr) {
        Void[] voidArr = (Void[]) objArr;
        // Only IOException is caught; other exceptions from the request or the saves are not.
        try {
            CountryCodeHelper.getInstance().getClass();
            int i = 0;
            // execute is a blocking Retrofit call, which is why it runs in doInBackground and not
            // on the main thread.
            Response response = CountryCodeHelper.getRestInterface().getCountries(false, false).execute();
            if (response.isSuccessful()) {
                CountryBackend[] countryArr = (CountryBackend[]) response.body();
                // setTransactionSuccessful is reached only after every country is saved; if a save
                // throws, it is skipped while endTransaction still runs in the finally block.
                DatabaseHelper.beginTransaction();
                try {
                    int length = countryArr.length;
                    while (i < length) {
                        CountryMapper.save(countryArr[i]);
                        i++;
                    }
                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    DatabaseHelper.endTransaction();
                }
            }
        } catch (IOException unused) {
        }
        // The null result is ignored, because onPostExecute reloads everything from the database.
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        Void voidR = (Void) result;
        // Reads from the local database rather than the response, so saved rows and older rows
        // both appear, sorted by Name ascending.
        QueryBuilder<Country> queryBuilder = DatabaseHelper.getCountryDao().queryBuilder();
        queryBuilder.orderAsc(CountryDao.Properties.Name);
        List<Country> countries = queryBuilder.list();
        SelectCountryDialogFragment selectCountryDialogFragment = this.fragment;
        selectCountryDialogFragment.setCountries(countries);
        this.fragment.adapter.notifyDataSetChanged();
        // Clears the fragment's reference to this task once its results are applied.
        this.fragment.loadTask = null;
    }

    public LoadCountriesTask(SelectCountryDialogFragment selectCountryDialogFragment) {
        super();
        this.fragment = selectCountryDialogFragment;
    }
}
