package app.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The confirmation asked on the sign-up details; confirming runs onConfirm.
 */
public final class FragmentUserSignupDetailsBinding {
    public final Function0<Unit> onConfirm;

    public FragmentUserSignupDetailsBinding(Function0<Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }
}
