/*
 * Facebook share callback that reports only successful shares to the given completion listener;
 * cancel and error do nothing.
 */
package app.friends;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.soltator.viewModels.ReviewViewModel;

public final class ShareResultCallback
    implements FacebookCallback<Sharer.Result>
{
    public ShareResultCallback(ReviewViewModel.Completion listener)
    {

        this.listener = listener;
    }

    public final ReviewViewModel.Completion listener;

    @Override
    public void onCancel()
    {

    }

    @Override
    public void onError(FacebookException error)
    {

    }

    @Override
    public void onSuccess(Sharer.Result result)
    {
        // The listener is called without a null check, so it must be non-null.
        this.listener.onComplete();
    }
}
