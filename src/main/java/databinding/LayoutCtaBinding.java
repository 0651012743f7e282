/*
 * Groups the views of a call-to-action block behind one object whose public fields the caller
 * reads directly. Nothing is looked up here: the caller finds all eight views and passes them to
 * the public constructor, which stores them as given with no checks.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.SpannableTextView;

/**
 * View binding of the change-account dialog (layout/change_account_dialog_fragment): title,
 * message, footer question, the change-account and close buttons, in their container.
 */
public final class LayoutCtaBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final Button btnChangeAccount;
    public final Button btnClose;
    public final ConstraintLayout fContainer;
    public final View divider;
    public final SpannableTextView tvFooter;
    public final SpannableTextView tvMsg;
    public final TextView tvTitle;

    /**
     * root is kept private and is reached only through getRoot, while fContainer is a separate
     * container field even though it has the same type.
     */
    public LayoutCtaBinding(ConstraintLayout root, Button btnChangeAccount, Button btnClose, ConstraintLayout fContainer,
                            View divider, SpannableTextView tvFooter, SpannableTextView tvMsg, TextView tvTitle) {
        this.root = root;
        this.btnChangeAccount = btnChangeAccount;
        this.btnClose = btnClose;
        this.fContainer = fContainer;
        this.divider = divider;
        this.tvFooter = tvFooter;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
