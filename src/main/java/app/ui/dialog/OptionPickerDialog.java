package app.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A dialog offering three options, one action each; tapping an option runs its action.
 */
public final class OptionPickerDialog {
    public final Function0<Unit> onFirstOption;
    public final Function0<Unit> onSecondOption;
    public final Function0<Unit> onThirdOption;

    public OptionPickerDialog(Function0<Unit> onFirstOption, Function0<Unit> onSecondOption, Function0<Unit> onThirdOption) {
        this.onFirstOption = onFirstOption;
        this.onSecondOption = onSecondOption;
        this.onThirdOption = onThirdOption;
    }
}
