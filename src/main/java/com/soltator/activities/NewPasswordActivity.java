package com.soltator.activities;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

/**
 * The password reset screen that "Forgot password" on the sign-in screen opens, with the e-mail
 * address typed there (extra "email") filled in.
 */
public class NewPasswordActivity extends BaseFragmentActivity {

    public EditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emailInput = new EditText(this);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        String email = getIntent().getStringExtra("email");
        if (email != null) {
            emailInput.setText(email);
        }
        setContentView(emailInput);
    }
}
