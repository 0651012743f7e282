package app.core;

import android.content.SharedPreferences;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** Entry point to the app's default shared preferences. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface CoreSharedPreferencesModule {

    SharedPreferences getSharedPreferences();
}
