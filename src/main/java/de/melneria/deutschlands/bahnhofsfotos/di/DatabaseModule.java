/*
 * Supplies the app's DbAdapter built on the application context, so the database helper holds no
 * single screen.
 */
package de.melneria.deutschlands.bahnhofsfotos.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;

import de.melneria.deutschlands.bahnhofsfotos.db.DbAdapter;

import jakarta.inject.Singleton;

@Module
public class DatabaseModule {

  /**
   * Singleton, so injection points share one helper.
   */
  @Provides
  @Singleton
  public DbAdapter provideDbAdapter(@ApplicationContext Context context) {
    return new DbAdapter(context);
  }
}
