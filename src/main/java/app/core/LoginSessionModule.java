package app.core;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** Entry point to the app-wide {@link LoginSession}. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface LoginSessionModule {

    LoginSession getLoginSession();
}
