package events;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Posted when a user vintage was changed locally; carries it when the poster has it at hand.
 */
public class UserVintageUpdatedEvent {
    public final UserVintage userVintage;

    public UserVintageUpdatedEvent() {
        this(null);
    }

    public UserVintageUpdatedEvent(UserVintage userVintage) {
        this.userVintage = userVintage;
    }
}
