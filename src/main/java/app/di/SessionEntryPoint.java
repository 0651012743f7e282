package app.di;

import app.core.LoginSession;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** Entry point to the app-wide {@link LoginSession}, for code running outside injected classes. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface SessionEntryPoint {

    LoginSession loginSession();
}
