package app.callbacks;

import com.soltator.activities.BaseActivity;

/**
 * Base of the taste questionnaire screens that lead to a mixed case.
 */
public abstract class BaseMixedCaseSupportActivity extends BaseActivity {
    public static int classInitTrigger;
}
