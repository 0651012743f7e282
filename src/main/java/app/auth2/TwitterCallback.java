package app.auth2;

import results.Result;

/**
 * Told how a Twitter sign-in ended: with its result, or with the reason it failed.
 */
public abstract class TwitterCallback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(SessionException exception);
}
