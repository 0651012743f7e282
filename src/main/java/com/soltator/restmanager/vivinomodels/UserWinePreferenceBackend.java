package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;

/**
 * How much a user likes one kind of wine, as the backend sends it: stated by the user or worked
 * out, and then from what.
 */
public class UserWinePreferenceBackend extends UserWinePreferenceBasicBackend {
    public TypeOf typeOf;
    public Source source;
}
