package com.facebook;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.chip.ChipGroup;
import com.soltator.fragments.DecimalReviewFragment;

import soltator.web.app.R;

/**
 * Listener of a chip group; the kind says whose. Kind 25: the review screen's panel chips (target:
 * the review fragment). The flavour chip shows the flavours, the mention chip the mention
 * suggestions, and with no chip checked the actions panel is back.
 */
public final class ChipCheckedListener implements ChipGroup.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public ChipCheckedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        switch (kind) {
            case 25: {
                DecimalReviewFragment fragment = (DecimalReviewFragment) target;
                Fragment shown;
                if (checkedId == R.id.add_flavour_chip) {
                    shown = fragment.flavourFragment;
                } else if (checkedId == R.id.user_mention_chip) {
                    shown = fragment.mentionsFragment;
                    fragment.mentionSuggester.requestMentionOverlay();
                    fragment.mentionsFragment.showHint(true);
                } else {
                    shown = fragment.reviewActionsFragment;
                }
                FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
                for (Fragment panel : new Fragment[]{fragment.flavourFragment, fragment.mentionsFragment, fragment.reviewActionsFragment}) {
                    // The flavour panel is null until the wine's flavours have arrived.
                    if (panel != null) {
                        if (panel == shown) {
                            transaction.show(panel);
                        } else {
                            transaction.hide(panel);
                        }
                    }
                }
                transaction.commit();
                fragment.updateGuidelinePosition();
                return;
            }
            default:
                return;
        }
    }
}
