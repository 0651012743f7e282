package app.tweaks;

import app.support.TweaksOverrideStore;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** Entry point to the store of locally set tweak overrides. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface TweaksModule {

    TweaksOverrideStore getTweaksOverrideStore();
}
