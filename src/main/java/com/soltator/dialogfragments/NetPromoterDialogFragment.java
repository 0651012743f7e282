package com.soltator.dialogfragments;

import io.HiltNetPromoterBase;

/**
 * The net promoter survey dialog as its Hilt base injects it; the dialog's views are those of
 * {@link NetPromoterScoreDialog}.
 */
public class NetPromoterDialogFragment extends HiltNetPromoterBase {
}
