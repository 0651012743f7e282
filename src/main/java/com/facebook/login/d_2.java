package com.facebook.login;

import android.app.Activity;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

import com.soltator.databasemanager.vivinomodels.UserRelationship;

import com.soltator.workers.SendFriendActionWorker;

import app.dalrorel.FriendItem;
import app.support.FacebookLoginHelper;
import app.support.FragmentLauncher;

/**
 * Graph request callbacks of the app, chosen by type: 6 hands the "me" profile a
 * FacebookLoginHelper asked for back to it (success when a profile came without error). As a
 * signed-in task, type 5 follows a user (target) whose profile is open to all (owner: the
 * relationship).
 */
public final class d_2 implements GraphRequest.GraphJSONObjectCallback, FragmentLauncher.TaskCallback {
    public final int type;
    public final Object owner;
    public final Object target;

    public d_2(int type, Object owner, Object target) {
        this.type = type;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        switch (type) {
            case 6:
                boolean success = object != null && (response == null || response.getError() == null);
                ((FacebookLoginHelper) owner).notifyResult((Activity) target, success ? object : null, success);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess() {
        if (type == 5) {
            if (owner != null) {
                ((UserRelationship) owner).setIs_followed_by_me(true);
            }
            SendFriendActionWorker.enqueue(((FriendItem) target).getId(), SendFriendActionWorker.Action.FOLLOWING);
        }
    }
}
