package di;

import app.support.Analysis;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** Entry point to the app-wide {@link Analysis}, for the market bands. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AnalysisEntryPoint {

    Analysis getAnalysis();
}
