package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.soltator.fragments.sisu.CreatePasswordFragment;
import com.soltator.fragments.sisu.EnterEmailFragment;
import com.soltator.fragments.sisu.SisuBaseFragment;
import com.soltator.viewModels.SiSuViewModel;

/**
 * Sign-up of a guest user (extra "IS_ANONYMOUS_USER_SISU"): the email step, then the password step
 * once the view model accepts the email.
 */
public class GuestUserSiSuActivity extends Hilt_GuestUserSiSuActivity {
    public SiSuViewModel viewModel;
    public boolean isAnonymousUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAnonymousUser = getIntent().getBooleanExtra("IS_ANONYMOUS_USER_SISU", false);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        viewModel = SisuBaseFragment.viewModelOf(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new EnterEmailFragment()).commit();
        }
        viewModel.getSignUpSuccessEvent().observe(this, accepted -> {
            if (Boolean.TRUE.equals(accepted)) {
                getSupportFragmentManager().beginTransaction()
                        .replace(container.getId(), new CreatePasswordFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
    }
}
