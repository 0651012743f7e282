/*
 * Interface with one method, which receives the ReviewActionsFragment that has been attached.
 */
package app.friends;

import com.soltator.fragments.ReviewActionsFragment;

public interface ReviewActionsCallback
{
    public void onReviewActionsAttached(ReviewActionsFragment reviewFragment);
}
