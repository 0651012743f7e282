package callbacks;

import android.util.Log;

import com.soltator.activities.SelectCurrencyActivity;
import com.soltator.databasemanager.vivinomodels.DbCurrency;

import java.util.List;

import database.DatabaseHelper;
import rx.Observer;

/**
 * Stores the currencies fetched from the backend and, on the main thread, fills the picker with
 * them. An empty answer leaves the list empty, so the picker does not ask again.
 */
public class CurrenciesCallback implements Observer<List<DbCurrency>> {
    private final SelectCurrencyActivity activity;

    public CurrenciesCallback(SelectCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(List<DbCurrency> currencies) {
        if (currencies == null || currencies.isEmpty()) {
            return;
        }
        DatabaseHelper.getDaoSession().getDbCurrencyDao().insertOrReplaceInTx(currencies);
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                activity.loadCurrencies();
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        Log.e("CurrenciesCallback", "Could not load currencies", e);
    }

    @Override
    public void onCompleted() {
    }
}
