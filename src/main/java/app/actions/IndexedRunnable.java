package app.actions;

import android.view.View;

import com.soltator.marketsection.activities.UserPreferenceActivity;

import app.support.GoogleAuthManager;

/**
 * A step posted for later on its target, picked by kind. Kind 29: the preference screen's intro
 * has moved its stardust onto the first chip, and the stardust now goes. Kind 26: the Google
 * contacts sign-in failed, and its listener is told.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 26:
                ((GoogleAuthManager) target).authListener.onGmailAuthFailed();
                break;
            case 29:
                ((UserPreferenceActivity) target).binding.mainStardust.setVisibility(View.GONE);
                break;
        }
    }
}
