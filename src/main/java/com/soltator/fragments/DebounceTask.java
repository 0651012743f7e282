/*
 * Timer task run after the note stops changing: it records the time in the watcher's shared
 * one-element array, gives the shared save runnable the latest text and submits that runnable to
 * the watcher's executor.
 */
package com.soltator.fragments;

import android.text.Editable;

import databinding.ReviewBinding;

import java.util.TimerTask;

public final class DebounceTask extends TimerTask {
    public final ReviewTextWatcher watcher;
    public final Editable editable;

    public DebounceTask(ReviewTextWatcher watcher, Editable editable) {
        this.watcher = watcher;
        this.editable = editable;
    }

    @Override
    public final void run() {
        watcher.lastEditTime[0] = System.currentTimeMillis();
        ((ReviewBinding) watcher.owner.binding.addReview).reviewNote.getSelectionStart();
        watcher.saveRunnable.pendingText = editable;
        watcher.executor.submit(watcher.saveRunnable);
    }
}
