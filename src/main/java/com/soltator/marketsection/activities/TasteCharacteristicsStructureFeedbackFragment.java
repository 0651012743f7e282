package com.soltator.marketsection.activities;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.databasemanager.othermodels.StructureDimension;

/**
 * A bottom sheet where the user gives their own structure values (intensity, tannin, sweetness,
 * acidity, fizziness) for a vintage; the listener is the vintage screen that shows them.
 */
public class TasteCharacteristicsStructureFeedbackFragment extends BottomSheetDialogFragment {
    public long vintageId;
    /** The user's vintage row, null until one is made for the feedback. */
    public Long localUserVintageId;
    public boolean isEditing;
    public Object listener;

    /** One structure value the user set. */
    public static class StructureItem {
        public final StructureDimension type;
        public final Float value;

        public StructureItem(StructureDimension type, Float value) {
            this.type = type;
            this.value = value;
        }
    }
}
