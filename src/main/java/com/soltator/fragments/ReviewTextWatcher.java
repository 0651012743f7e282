/*
 * Debounces the review note: each change cancels the owner's timer, and after each edit the note
 * is capped at 520 characters, a fresh timer schedules a DebounceTask 250 ms out, mention
 * suggestions refresh and the text is posted to the view model. Only the last edit of a quick
 * burst reaches the shared save runnable.
 */
package com.soltator.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.chip.Chip;

import bindings.ReviewButtonsBinding;
import databinding.ReviewActionsBinding;

import java.util.Timer;
import java.util.concurrent.ExecutorService;

public final class ReviewTextWatcher implements TextWatcher {
    public final DecimalReviewFragment owner;
    public final long[] lastEditTime;
    public final DecimalReviewFragment.ReviewSaveRunnable saveRunnable;
    public final ExecutorService executor;

    public ReviewTextWatcher(DecimalReviewFragment owner, long[] lastEditTime, DecimalReviewFragment.ReviewSaveRunnable saveRunnable, ExecutorService executor) {
        this.owner = owner;
        this.lastEditTime = lastEditTime;
        this.saveRunnable = saveRunnable;
        this.executor = executor;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.debounceTimer != null) {
            // A cancelled Timer cannot schedule again, which is why afterTextChanged builds a new
            // one.
            owner.debounceTimer.cancel();
        }
        try {
            if (s != null && s.length() > 0) {
                char lastChar = s.charAt(s.length() - 1);
                // Typing '@' as the last character checks the user-mention chip.
                if (lastChar == '@') {
                    ((Chip) ((ReviewButtonsBinding) ((ReviewActionsBinding) owner.binding.reviewActions).buttons).userMentionChip).setChecked(true);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String reviewText = owner.getReviewText();
        // Example: a paste that brings the note to 530 truncates it to 520; truncateText detaches
        // this watcher meanwhile, so the truncation does not re-enter here.
        if (reviewText.length() > 520) {
            owner.truncateText(520);
            reviewText = owner.getReviewText();
        }
        owner.debounceTimer = new Timer();
        DebounceTask debounceTask = new DebounceTask(this, editable);
        owner.debounceTimer.schedule(debounceTask, 250L);

        owner.mentionSuggester.updateSuggestions(owner.getActivity());

        owner.reviewViewModel.note.postValue(reviewText);

        owner.updateRemainingCharacters();
    }
}
