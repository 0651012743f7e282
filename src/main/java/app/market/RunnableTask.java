/*
 * Steps FlurpFragment2 through its queue of pending suggestions. Action 0 takes the next
 * suggestion type, builds an adapter for it and hands that adapter a callback. When no adapter is
 * built, it posts an action-1 task, and action 1 simply calls loadNextSuggestion. Posting makes
 * the queue advance in a later handler message instead of recursing.
 */
package app.market;

import android.util.Log;

import com.soltator.CoreApplication;

import app.callbacks.SwitchTaskRunnable;
import market.BaseBandAdapter;
import app.suggestions.SuggestionType;

public final class RunnableTask implements Runnable {
    public final int action;
    public final FlurpFragment2 target;

    public RunnableTask(FlurpFragment2 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                FlurpFragment2 fragment2 = this.target;
                try {
                    // remove(0) throws on an empty queue. That failure, like any other, is logged
                    // and a SwitchTaskRunnable with code 5 is posted instead.
                    SuggestionType suggestionType = fragment2.pendingSuggestions.remove(0);
                    BaseBandAdapter adapter = fragment2.createAdapter(suggestionType);
                    if (adapter == null) {
                        fragment2.handler.post(new RunnableTask(fragment2, 1));
                        CoreApplication coreApplication = CoreApplication.instance;
                    } else {
                        adapter.handleError(new FlurpFragment2.SuggestionCallback(fragment2, suggestionType));
                    }
                } catch (Exception e) {
                    Log.e("t", "Exception", e);
                    fragment2.handler.post(new SwitchTaskRunnable(fragment2, 5));
                }
                return;
            default:
                this.target.loadNextSuggestion();
                return;
        }
    }
}
