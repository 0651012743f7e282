package app.di;

import analytics.Analytics;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** Entry point to the app's {@link Analytics}, for code running outside injected classes. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface TrackingEntryPoint {

    Analytics tracker();
}
