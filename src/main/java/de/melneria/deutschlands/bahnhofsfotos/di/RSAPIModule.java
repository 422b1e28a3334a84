/*
 * Builds the API client from the injected PreferencesService, so each request reads the current
 * base URL and credentials from it.
 */
package de.melneria.deutschlands.bahnhofsfotos.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;

import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

import jakarta.inject.Singleton;

@Module
public class RSAPIModule {

  /**
   * Singleton, so all requests share one client and its worker threads.
   */
  @Provides
  @Singleton
  public RSAPIClient provideRSAPIClient(@ApplicationContext Context context,
      PreferencesService preferencesService) {
    return new RSAPIClient(preferencesService);
  }
}
