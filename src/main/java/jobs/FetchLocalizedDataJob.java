package jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.soltator.restmanager.vivinomodels.CountryBackend;

import api.CountryCodeHelper;
import app.support.CountryMapper;
import retrofit2.Response;

/**
 * Fetches the data whose texts depend on the app's language again after it changed: the countries
 * with their names, stored locally. Needs a network connection; a failed fetch is tried again.
 */
public final class FetchLocalizedDataJob extends Job {

    public FetchLocalizedDataJob() {
        super(new Params(1).requireNetwork().singleInstanceBy("fetch_localized_data"));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Response<CountryBackend[]> response = CountryCodeHelper.getRestInterface().getCountries(false, false).execute();
        if (!response.isSuccessful()) {
            throw new IllegalStateException("Fetching countries failed with HTTP " + response.code());
        }
        if (response.isSuccessful() && response.body() != null) {
            for (CountryBackend country : response.body()) {
                CountryMapper.save(country);
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, 1000L);
    }
}
