package go;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Entry point of the worker code into the application component (SoltatorBaseService). No
 * caller asks it for anything, so it declares no methods.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface WorkerEntryPoint {
}
