/*
 * Runs one of several small UI or controller actions chosen by kind, with target cast to the type
 * that kind expects. A kind paired with the wrong target therefore fails with ClassCastException
 * when run. Kinds 0 and 7 pass further work to other runnables: kind 0 to the task executor's main
 * thread, kind 7 to the activity's UI thread.
 */
package app.support;

import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.fragments.BaseUPPFragment;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;

import java.util.ArrayList;

import adventure.ChapterController;
import android.view.View;
import market.TaskRunnable;
import market.DalroRelAdapter;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * kind picks the branch in run(); any value outside 0 to 8 falls to the default branch, which
     * expects a ChapterController target.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                QueuedTask queuedTask = (QueuedTask) this.target;
                // Completion of the queued task is handed to its executor's main-thread executor,
                // not run here.
                queuedTask.executor.mainThread().execute(new TaskCompletion(queuedTask));
                return;
            case 1:
                ((PendingUpdate) this.target).controller.update();
                return;
            case 2:
                ((MixedCaseActivity) this.target).loadingIndicator.setVisibility(View.GONE);
                return;
            case 3:
                ((MixedCaseActivity.CaseListener) this.target).activity.pricePanel.refresh();
                return;
            case 4:
                UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) this.target;
                userPreferenceActivity.binding.toolbarStardust
                        .moveTo(userPreferenceActivity.chipGroup.getChildAt(0));
                return;
            case 5:
                DalroRelAdapter.ViewHolder viewHolder = (DalroRelAdapter.ViewHolder) this.target;
                // Stretches the item to the parent's height when the item is shorter: a 300 px
                // item in an 800 px list becomes 800 px. An item with no parent is left alone.
                RecyclerView recyclerView = (RecyclerView) viewHolder.itemView.getParent();
                if (recyclerView != null) {
                    int height = recyclerView.getHeight();
                    if (viewHolder.itemView.getHeight() < height) {
                        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
                        layoutParams.height = height;
                        viewHolder.itemView.setLayoutParams(layoutParams);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                ((ViewAnimator) this.target).showNext();
                return;
            case 7:
                BaseUPPFragment baseUPPFragment = (BaseUPPFragment) this.target;
                // Filtering runs on the current thread before the checks. The result is posted to
                // the UI thread only if the fragment still has an adapter and is attached to an
                // activity.
                ArrayList items = baseUPPFragment.filterItems(baseUPPFragment.items);
                if (baseUPPFragment.adapter == null || baseUPPFragment.getActivity() == null) {
                    return;
                }
                baseUPPFragment.getActivity().runOnUiThread(new TaskRunnable(2, baseUPPFragment, items));
                return;
            case 8:
                ChapterController chapterController = ((WineAdventureChapterFragment) this.target).controller;
                // The reset holds the controller's monitor, so it cannot overlap other code that
                // synchronizes on the same controller.
                synchronized (chapterController) {
                    chapterController.chapterTimeline.reset();
                }
                return;
            default:
                ChapterController controller = (ChapterController) this.target;
                // This is the same reset as kind 8, but here the target is the controller itself.
                synchronized (controller) {
                    controller.chapterTimeline.reset();
                }
                return;
        }
    }
}
