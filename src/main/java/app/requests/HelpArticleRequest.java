package app.requests;

import android.app.Activity;

import app.help.HelpScope;
import app.help.HelpTopic;

/**
 * What the help center is asked to show: the articles of a topic within a scope, over an activity,
 * with the listener told of actions an article asks the app to perform.
 */
public final class HelpArticleRequest {
    public final HelpTopic topic;
    public final HelpScope scope;
    public final Activity activity;
    public final Object listener;

    public HelpArticleRequest(HelpTopic topic, HelpScope scope, Activity activity, Object listener) {
        this.topic = topic;
        this.scope = scope;
        this.activity = activity;
        this.listener = listener;
    }
}
