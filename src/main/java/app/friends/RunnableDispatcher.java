/*
 * Runnable that performs one of several small UI tasks, chosen by an integer code, and casts the
 * holder to the type that code expects. Codes 0 to 8 have their own cases, and any other code
 * falls through to the default, which treats the holder as a WineAdventureChapterFragment. A
 * holder of the wrong type for its code throws ClassCastException. FacetClickListener posts code 1
 * to re-enable a row after 500 ms.
 */
package app.friends;

import android.view.View;
import android.view.ViewGroup;

import com.soltator.fragments.FilterTypeFragment;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;

import app.callbacks.BackgroundTaskRunnable;
import loading.SpinnerTask;
import app.support.MentionHelper;
import app.support.SearchResultsHandler;
import tasks.DispatchRunnable;
import widgets.ProgressIndicator;

public final class RunnableDispatcher implements Runnable
{
    public RunnableDispatcher(Object scrollTask, int type)
    {
        taskId = type;
        holder = scrollTask;
    }

    public final int taskId;
    public final Object holder;
    @Override
    public void run() {
        switch(taskId)
        {
            // Code 0 redraws the fragment's whole facet list.
            case 0:
                ((FilterTypeFragment) holder).facetList.getAdapter().
                    notifyDataSetChanged();
                break;
            // Code 1 re-enables a facet row that FacetClickListener disabled.
            case 1:
                FilterTypeFragment.FacetAdapter.FacetViewHolder vh = (FilterTypeFragment.FacetAdapter.FacetViewHolder)holder;
                vh.itemView.setEnabled(true);
                break;
            // Code 2 releases the rate limiter and ends loading for the user list. On the first
            // page (offset 0) it shows the footer, then posts task 21 to the list's message queue.
            case 2:
                FindFriendsFragment2.UsersCallback cb =
                    (FindFriendsFragment2.UsersCallback)holder;
                cb.outer.rateLimiter.release();
                FindFriendsFragment2.finishLoading( cb.outer);
                if (cb.outer.offset == 0)
                    cb.outer.friendsAdapter.showFooter(true);

                cb.outer.recyclerView.post(new DispatchRunnable(cb,21));
                break;
            // Code 3 scrolls the feed back to the top.
            case 3:
                HomeFeedFragment2 feedFragment = (HomeFeedFragment2)holder;
                feedFragment.feedView.smoothScrollToPosition(0);
            break;
            case 4:
                ProfileFragment2 pf2 = (ProfileFragment2)holder;
                pf2.reload();
            break;
            // Code 5 subscribes a new SearchResultsHandler to the mention search results.
            case 5:
            {
                MentionHelper mentionView = (MentionHelper)holder;
                mentionView.searchService.get().subscribe(new SearchResultsHandler(
                            mentionView));
            }
            break;
            case 6:
            {
                UserPreferenceActivity activity =
                    (UserPreferenceActivity)holder;
                activity.refreshPreferences();
                activity.refreshViews();
            }
            break;
            case 7:
            {
                WineClubPreviewBaseActivity activity =
                    (WineClubPreviewBaseActivity)holder;
                activity.showPage(1);
            }
            break;
            // Code 8 stops the spinner of the task's host.
            case 8:
            { SpinnerTask spinnery = (SpinnerTask)holder;
                ((ProgressIndicator) spinnery.host.indicator).setSpinning(false);
            }
                break;
            // Every code not listed, 9 or higher or negative, lands here.
            default:
            {
                WineAdventureChapterFragment chapFrag =
                    (WineAdventureChapterFragment)holder;

                // Task 9 starts on its own thread before the overlay is sized, so it does not wait
                // for the layout work.
                new Thread(new BackgroundTaskRunnable(chapFrag, 9)).start();
                //require view to be rendered for this math to work.
                try
                {
                    if (!chapFrag.chapter.unlocked)
                    {

                        ViewGroup.LayoutParams params =
                            chapFrag.lockOverlay.getLayoutParams();
                        // The overlay covers the space below the first row. Example: a 1200 px
                        // container with row 0 ending at 400 px gives an 800 px overlay. If row 0
                        // is not laid out yet, findViewByPosition returns null; the exception is
                        // swallowed and the overlay is left as it was.
                        params.height =
                            chapFrag.container.getHeight() - chapFrag.recyclerView.getLayoutManager().findViewByPosition(0).getBottom();
                        chapFrag.lockOverlay.setLayoutParams(params);
                        chapFrag.lockOverlay.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception ignored){}
            }
            break;
        }
    }
}
