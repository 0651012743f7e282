package go;

import com.soltator.databasemanager.vivinomodels.DaoSession;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** Entry point to the local database's current session. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface DatabaseEntryPoint {

    DaoSession daoSession();
}
