/*
 * Supplies PreferencesService over the application context, so every injected user reads and
 * writes the same settings.
 */
package de.melneria.deutschlands.bahnhofsfotos.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;

import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

import jakarta.inject.Singleton;

@Module
public class PreferencesModule {

  /**
   * Singleton, so each injection point gets the same instance.
   */
  @Provides
  @Singleton
  public PreferencesService providePreferencesService(@ApplicationContext Context context) {
    return new PreferencesService(context);
  }
}
