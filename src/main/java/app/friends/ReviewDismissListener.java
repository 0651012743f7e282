/*
 * When a dialog over the review is dismissed, cuts the review text at its last '@' by passing that
 * index to truncateText. It then posts the edit field's text to the view model's note and
 * refreshes the remaining character count.
 */
package app.friends;

import android.content.DialogInterface;

import databinding.ReviewBinding;
import com.soltator.fragments.DecimalReviewFragment;

public final class ReviewDismissListener implements DialogInterface.OnDismissListener {

    public final DecimalReviewFragment fragment;
    public final String text;

    public ReviewDismissListener(DecimalReviewFragment decimalReviewFragment, String text) {
        this.fragment = decimalReviewFragment;
        this.text = text;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DecimalReviewFragment decimalReviewFragment = this.fragment;
        String str = this.text;
        // 64 is '@'
        int lastIndexOf = str.lastIndexOf(64);
        // With no '@' in the text, as in "great wine", nothing changes; for "nice @x" the index 5
        // goes to truncateText.
        if (lastIndexOf != -1) {
            decimalReviewFragment.truncateText(lastIndexOf);
            // The note is read back from the edit field after truncation, so the posted value is
            // the shortened text.
            decimalReviewFragment.reviewViewModel.note.postValue(((ReviewBinding) decimalReviewFragment.binding.addReview).reviewNote.getText().toString());
            decimalReviewFragment.updateRemainingCharacters();
        }
    }
}
