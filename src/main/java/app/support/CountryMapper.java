package app.support;

import android.text.TextUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.restmanager.vivinomodels.CountryBackend;

import database.DatabaseHelper;

/**
 * Finds the countries stored locally, and stores those the backend sends.
 */
public final class CountryMapper {

    /** The code of the one country whose users also pick a state. */
    public static final String countryCodeUS = "us";

    private CountryMapper() {
    }

    /** Whether the market (buying wines, orders) is offered: it is wherever the user has a country set. */
    public static boolean isMarketAvailable() {
        return !TextUtils.isEmpty(CoreApplication.getCountryCode());
    }

    /** The stored country with this name, or null (also for a null name). */
    public static Country getCountryByName(String name) {
        if (name == null) {
            return null;
        }
        return DatabaseHelper.getDaoSession().getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Name.eq(name))
                .limit(1)
                .unique();
    }

    /**
     * The name of the country with this code: the stored one, else the locale's name of it.
     */
    public static String getCountryName(String code) {
        Country country = DatabaseHelper.getDaoSession().getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Code.eq(code))
                .limit(1)
                .unique();
        return country != null ? country.getName() : new java.util.Locale("", code).getDisplayCountry();
    }

    /**
     * Stores a backend country under its code: the stored row of that code is updated, or a new
     * one is added. Returns the stored country.
     */
    public static Country save(CountryBackend backend) {
        CountryDao dao = DatabaseHelper.getDaoSession().getCountryDao();
        Country country = dao.queryBuilder()
                .where(CountryDao.Properties.Code.eq(backend.getCode()))
                .limit(1)
                .unique();
        if (country == null) {
            country = new Country();
        }
        country.setCode(backend.getCode());
        country.setName(backend.getName());
        country.setSeo_name(backend.getSeo_name());
        country.regions_count = backend.regions_count;
        country.wines_count = backend.wines_count;
        dao.insertOrReplace(country);
        return country;
    }
}
