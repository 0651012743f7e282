package com.facebook.appevents.codeless;

import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.marketsection.fragments.DalroRelQuestionnairePriceRangeFragment;

import com.soltator.workers.SendFriendActionWorker;

import app.dalrorel.FriendItem;
import app.support.FragmentLauncher;
import database.DatabaseHelper;
import questionnaire.PriceRangeOption;

/**
 * A callback bound to two values (b and c); a tells which of the app's call sites made it. Run as
 * a Runnable, kind 10 answers the price range question (b) with the tapped range (c). 6, as a
 * signed-in step: the friend (c) is no longer followed, so the relationship (b) is stored as
 * neither followed nor requested.
 */
public final class a_2 implements Runnable, FragmentLauncher.TaskCallback {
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

    @Override
    public void onSuccess() {
        if (a == 6) {
            UserRelationship relationship = (UserRelationship) b;
            relationship.setIs_followed_by_me(false);
            relationship.setFollow_requested(false);
            DatabaseHelper.getDaoSession().getUserRelationshipDao().insertOrReplace(relationship);
            SendFriendActionWorker.enqueue(((FriendItem) c).getId(), SendFriendActionWorker.Action.UNFOLLOW);
        }
    }
}
