package tracking;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Analytics event for a user vintage the user just added, not yet tied to a known vintage.
 */
public class NewUserVintageEvent {
    public static final String NAME = "New User Vintage";

    public final Long localUserVintageId;
    public final boolean isNew;
    public final boolean withPrice;

    public NewUserVintageEvent(UserVintage userVintage, boolean isNew, boolean withPrice) {
        this.localUserVintageId = userVintage.getLocal_id();
        this.isNew = isNew;
        this.withPrice = withPrice;
    }
}
