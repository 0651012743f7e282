/*
 * Stores top lists from the backend in the local greenDAO database. saveTopList stores one list
 * with its image and author. It opens a transaction only when none is active, fills fields the
 * payload left null from the stored row, and then reloads the result. saveTopLists stores a batch
 * in its own transaction, without that merge. Authors go through UserHelper.saveUser and image
 * data is attached before the list row is written, so the row refers to both.
 */
package app.support;

import android.database.sqlite.SQLiteConstraintException;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.util.List;

import account.UserHelper;
import app.wine.helpers.AppHelpers;
import org.greenrobot.greendao.AbstractDao;
import database.DatabaseHelper;

public final class TopListSaver {

    public static TopList saveTopList(TopListBackend topListBackend) {

        // Joins an outer transaction when one is open. Only a transaction opened here is marked
        // successful and ended; committing an outer one is left to its owner.
        boolean isInTransaction = DatabaseHelper.isInTransaction();
        if (!isInTransaction) {
            DatabaseHelper.beginTransaction();
        }
        try {
            /**
             * Wine image and Author save
             */
            if (topListBackend.image != null
                    && topListBackend.image.variations != null) {
                AppHelpers.applyImageVariations(topListBackend.image);
                // A constraint failure while linking the image is swallowed, so the list itself is
                // still saved.
                try {
                    topListBackend.setImage_id(topListBackend.image.getLocation());
                } catch (SQLiteConstraintException e) {
                    // ignored
                }
            }

            if (topListBackend.author != null) {
                topListBackend.setLocalAuthor(UserHelper.saveUser(topListBackend.author));
            }

            if (topListBackend.getId() != null) {
                TopList topList = DatabaseHelper.getTopListDao().load(topListBackend.getId());
                if (topList != null) {
                    // Payloads can leave fields null. Copying those fields from the stored row
                    // keeps insertOrReplace from overwriting saved values with null.
                    copyMissingFields(topList, topListBackend);
                }
            }

            DatabaseHelper.getTopListDao().insertOrReplace(topListBackend);
            // Detaching drops the written entity from the DAO's identity scope, so the load below
            // reads the row back from the database instead of returning this backend object.
            DatabaseHelper.getTopListDao().detach(topListBackend);
            if (!isInTransaction) {
                DatabaseHelper.setTransactionSuccessful();
            }
        } finally {
            if (!isInTransaction) {
                DatabaseHelper.endTransaction();
            }
        }

        // In the non-nested case this runs after the transaction has ended, and it returns the
        // stored TopList entity.
        return DatabaseHelper.getTopListDao().load(topListBackend.getId());
    }

    public static void saveTopLists(List<TopListBackend> topLists) {
        // All lists are written in one transaction; an exception before setTransactionSuccessful
        // rolls back the whole batch.
        DatabaseHelper.beginTransaction();
        try {
            AbstractDao topListDao =  DatabaseHelper.getTopListDao();
            if (topLists != null) {
                for (TopListBackend topListBackend : topLists) {
                    if (topListBackend.image != null
                            && topListBackend.image.variations != null) {
                        ImageVariations variations = topListBackend.image.variations;
                        // Copies each size from the nested variations object onto the image's own
                        // columns before the image row is written.
                        topListBackend.image.setVariation_large(variations.large);
                        topListBackend.image.setVariation_medium(variations.medium);
                        topListBackend.image.setVariation_medium_square(variations.medium_square);
                        topListBackend.image.setVariation_small_square(variations.small_square);
                        try {
                            // A constraint failure on the image row is ignored, and the list still
                            // gets the image id.
                            DatabaseHelper.getWineImageDao().insertOrReplace(topListBackend.image);
                        } catch (SQLiteConstraintException e) {
                            // ignored
                        }
                        topListBackend.setImage_id(topListBackend.image.getLocation());
                    }

                    if (topListBackend.author != null) {
                        topListBackend.setLocalAuthor(UserHelper.saveUser(topListBackend.author));
                    }

                    // Unlike saveTopList, there is no merge with stored rows and no detach, so
                    // null fields in the payload replace stored values.
                    topListDao.insertOrReplace(topListBackend);
                }
            }
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
    }

    /**
     * Fills only the fields that are null on the backend copy: for a payload with a null name, the
     * stored name is kept. Image and author are checked through the payload's image and author
     * fields, and restored from the stored entity's image and local author.
     */
    public static void copyMissingFields(TopList topList, TopListBackend topListBackend) {
        if (topListBackend.getName() == null) {
            topListBackend.setName(topList.getName());
        }
        if (topListBackend.getSeo_name() == null) {
            topListBackend.setSeo_name(topList.getSeo_name());
        }
        if (topListBackend.getDescription() == null) {
            topListBackend.setDescription(topList.getDescription());
        }
        if (topListBackend.getShort_description() == null) {
            topListBackend.setShort_description(topList.getShort_description());
        }
        if (topListBackend.getCountry() == null) {
            topListBackend.setCountry(topList.getCountry());
        }
        if (topListBackend.getState() == null) {
            topListBackend.setState(topList.getState());
        }
        if (topListBackend.getLevel() == null) {
            topListBackend.setLevel(topList.getLevel());
        }
        if (topListBackend.image == null) {
            topListBackend.setWineImage(topList.getWineImage());
        }
        if (topListBackend.author == null) {
            topListBackend.setLocalAuthor(topList.getLocalAuthor());
        }
    }
}
