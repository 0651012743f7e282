package fragments;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.lifecycle.MutableLiveData;

import org.greenrobot.greendao.database.Database;

import com.squareup.picasso.RequestCreator;

import app.support.OrderResult;

/**
 * Finishes statements begun with a builder and runs them; begins fragment transactions; posts a
 * failed load to its LiveData.
 */
public final class FragmentTransactionHelper {

    private FragmentTransactionHelper() {
    }

    /** Appends the two parts to sql and executes the whole statement on db. */
    public static void execute(StringBuilder sql, String part, String rest, Database db) {
        sql.append(part).append(rest);
        db.execSQL(sql.toString());
    }

    /** Begins a transaction on the fragment manager (the second argument is the same manager). */
    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, FragmentManager sameManager) {
        return fragmentManager.beginTransaction();
    }

    /** Sizes the picture to its view, cropped to fill it. */
    public static void configureRequest(RequestCreator request) {
        request.fit().centerCrop();
    }

    /** Posts an error result (message and cause, either may be null) to results. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void postError(String message, Throwable error, MutableLiveData results) {
        results.postValue(new OrderResult.OrderError(message, error));
    }
}
