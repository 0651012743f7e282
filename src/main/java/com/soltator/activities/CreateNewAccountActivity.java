package com.soltator.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import soltator.web.app.R;

/**
 * The e-mail sign-up screen the product tour opens for a result (request 11). It reads the
 * extras it is started with: with_animation (slide in), from (the screen that opened it) and
 * hide_social (e-mail only).
 */
public class CreateNewAccountActivity extends BaseFragmentActivity {

    /** The request code the screen is opened with for its result. */
    public static final int REQUEST_CODE = 11;

    public boolean withAnimation;
    public String from;
    public boolean hideSocial;
    public Button continueButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        withAnimation = getIntent().getBooleanExtra("with_animation", false);
        from = getIntent().getStringExtra("from");
        hideSocial = getIntent().getBooleanExtra("hide_social", false);
        TextView title = new TextView(this);
        title.setText(R.string.create_new_account);
        continueButton = new Button(this);
        continueButton.setText(R.string.continue_button);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title);
        layout.addView(continueButton);
        setContentView(layout);
    }

    /** The server turned the e-mail down: shows why. */
    public void showEmailError(String error) {
        showErrorMessage(error);
    }

    /** The server accepts the e-mail but flags it: shows the warning. */
    public void showEmailWarning(String warning) {
        showErrorMessage(warning);
    }
}
