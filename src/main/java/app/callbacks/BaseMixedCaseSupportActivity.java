package app.callbacks;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;
import com.soltator.retrofit.SoltatorGoRestInterface;

import api.CountryCodeHelper;

/**
 * Base of the taste questionnaire screens that lead to a mixed case; apiService sends their
 * answers.
 */
public abstract class BaseMixedCaseSupportActivity extends BaseActivity {
    public SoltatorGoRestInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = CountryCodeHelper.getRestInterface();
    }
}
