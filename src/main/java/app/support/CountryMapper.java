package app.support;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;

import database.DatabaseHelper;

/**
 * Finds the countries stored locally.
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
}
