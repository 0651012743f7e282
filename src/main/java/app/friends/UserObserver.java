/*
 * A LiveData observer that passes each changed value, cast to User, to the profile fragment's
 * onUserLoaded together with the updateUser flag fixed at construction.
 */
package app.friends;

import androidx.lifecycle.Observer;

import com.soltator.databasemanager.vivinomodels.User;

public final class UserObserver implements Observer {
    public final ProfileFragment2 owner;
    public final boolean updateUser;

    public UserObserver(ProfileFragment2 owner, boolean updateUser) {
        this.owner = owner;
        this.updateUser = updateUser;
    }

    @Override
    public final void onChanged(Object t) {
        this.owner.onUserLoaded(this.updateUser, (User) t);
    }
}
