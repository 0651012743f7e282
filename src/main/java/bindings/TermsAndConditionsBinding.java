/*
 * Inflates the terms dialog layout and wraps its root and two buttons. The constructor is private,
 * so inflate is the only way to get an instance.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import soltator.web.app.R;

/**
 * View binding of layout/terms_and_conditions (the terms dialog): its accept and close buttons.
 */
public final class TermsAndConditionsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button btnChangeAccount;
    public final Button btnClose;

    private TermsAndConditionsBinding(LinearLayout rootView, Button btnChangeAccount, Button btnClose) {
        this.rootView = rootView;
        this.btnChangeAccount = btnChangeAccount;
        this.btnClose = btnClose;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TermsAndConditionsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, unattached, so the
        // caller decides where it goes.
        View root = inflater.inflate(R.layout.terms_and_conditions, null, false);
        // The cast needs the layout's root to be a LinearLayout. For an id the layout lacks,
        // findViewById returns null, and that null is stored in the button field.
        return new TermsAndConditionsBinding((LinearLayout) root, root.findViewById(R.id.btn_change_account),
                root.findViewById(R.id.btn_close));
    }
}
