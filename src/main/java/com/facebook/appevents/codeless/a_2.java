package com.facebook.appevents.codeless;

import com.soltator.marketsection.fragments.DalroRelQuestionnairePriceRangeFragment;

import questionnaire.PriceRangeOption;

/**
 * A callback bound to two values (b and c); a tells which of the app's call sites made it. Run as
 * a Runnable, kind 10 answers the price range question (b) with the tapped range (c).
 */
public final class a_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public void run() {
        if (a == 10) {
            ((DalroRelQuestionnairePriceRangeFragment) b).onPriceRangeSelected((PriceRangeOption) c);
        }
    }
}
