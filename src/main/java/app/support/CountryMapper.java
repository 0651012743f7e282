package app.support;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.restmanager.vivinomodels.CountryBackend;

import database.DatabaseHelper;

/**
 * Finds and stores the countries kept locally.
 */
public final class CountryMapper {

    private CountryMapper() {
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
     * Stores a country the backend sent: the stored row with its code gets its name, or a new row
     * is added.
     */
    public static void save(CountryBackend backend) {
        CountryDao dao = DatabaseHelper.getDaoSession().getCountryDao();
        Country country = dao.queryBuilder()
                .where(CountryDao.Properties.Code.eq(backend.getCode()))
                .limit(1)
                .unique();
        if (country == null) {
            country = new Country();
            country.code = backend.getCode();
        }
        country.name = backend.getName();
        dao.insertOrReplace(country);
    }
}
