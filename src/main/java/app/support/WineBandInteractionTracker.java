/*
 * Counts interactions per suggestion type in the local database. recordInteraction loads the row
 * for the type, creates it with weight 1 or adds 1 to its weight, and stamps the current time in
 * both cases. Being synchronized on the class, two calls in this process can't both find no row
 * and insert twice.
 */
package app.support;

import com.soltator.databasemanager.vivinomodels.WineBandInteraction;
import com.soltator.databasemanager.vivinomodels.WineBandInteractionDao;

import app.suggestions.SuggestionType;
import database.DatabaseHelper;

import java.util.Date;
import java.util.List;

public final class WineBandInteractionTracker {

    public static synchronized void recordInteraction(SuggestionType viewType) {
        final org.greenrobot.greendao.query.QueryBuilder builder =
                DatabaseHelper.getDaoSession().getWineBandInteractionDao().queryBuilder();
        builder.where(WineBandInteractionDao.Properties.ViewType.eq(viewType), new org.greenrobot.greendao.query.WhereCondition[0]);
        // Only the first row for a type is read and updated, even if more exist.
        builder.limit(1);

        final List<WineBandInteraction> results = builder.list();
        if (results.isEmpty()) {
            final WineBandInteraction interaction = new WineBandInteraction();
            interaction.setViewType(viewType);
            interaction.setWeight(1);
            interaction.setLastInteracted(new Date());
            DatabaseHelper.getDaoSession().getWineBandInteractionDao().insert(interaction);
        } else {
            final WineBandInteraction interaction = results.get(0);
            interaction.setWeight(interaction.getWeight() + 1);
            interaction.setLastInteracted(new Date());
            interaction.update();
        }
    }
}
