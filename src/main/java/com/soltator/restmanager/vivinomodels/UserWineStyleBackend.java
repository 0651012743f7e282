package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;

/**
 * A user's standing in a wine style as the backend sends it: the stored row's columns, and the
 * user's rankings in the style.
 */
public class UserWineStyleBackend extends UserWineStyle {
    public MyRankings rankings;

    /** The user's rank among the users of their country and among their friends. */
    public static class MyRankings {
        public Ranking country;
        public Ranking friends;
    }
}
