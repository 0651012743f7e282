package app.support;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.views.TextInputLayoutWithEditText;

/**
 * Once the e-mail is edited again, its field leaves the error state that a refused submit put it
 * in: no error, the end icon back, the plain colour.
 */
public final class EmailTextWatcher implements TextWatcher {
    public final TextInputLayoutWithEditText emailInput;

    public EmailTextWatcher(TextInputLayoutWithEditText emailInput) {
        this.emailInput = emailInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (emailInput.getEditText().getError() != null) {
            emailInput.getEditText().setError(null);
            emailInput.setEndIconVisible(true);
            emailInput.setSmokeColor();
        }
    }
}
