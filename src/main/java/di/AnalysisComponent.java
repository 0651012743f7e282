package di;

import app.support.Analysis;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** Entry point to the app-wide {@link Analysis}, for the preference lists. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AnalysisComponent {

    Analysis analysis();
}
