package com.google.android.material.textfield;

import android.view.View;

import com.soltator.activities.WelcomebackActivity;

import app.binders.SimilarWinesSection;
import app.dalrorel.DalroRelAdapter;

/**
 * Click listener of a few buttons, picked by kind: 21 the welcome-back screen's Google button, 24
 * the taste profile band's "see your taste profile" (shown to the user on their own profile), 26
 * the similar wines section's button for all of them.
 */
public final class j_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public j_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 21:
                ((WelcomebackActivity) target).signInWithGoogle();
                break;
            case 24:
                // On the user's own profile this opens their preference screen.
                ((DalroRelAdapter) target).openAchievements(null);
                break;
            case 26:
                ((SimilarWinesSection) target).openAllSimilarWines();
                break;
        }
    }
}
