package go;

import app.support.Analysis;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** Entry point to the app-wide {@link Analysis}. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AnalyticsEntryPoint {

    Analysis analysis();
}
