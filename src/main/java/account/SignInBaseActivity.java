package account;

import android.content.Intent;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.CreateNewAccountActivity;

/**
 * Base of the sign-in screens: startSignIn opens the sign-in and sign-up flow.
 */
public abstract class SignInBaseActivity extends BaseActivity {

    public void startSignIn() {
        startActivity(new Intent(this, CreateNewAccountActivity.class));   // an e-mail in use: welcome-back sign-in, else sign-up
    }
}
