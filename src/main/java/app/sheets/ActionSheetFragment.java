package app.sheets;

import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet offering an action through its primary button.
 */
public class ActionSheetFragment extends BottomSheetDialogFragment {
    public Button primaryButton;
}
