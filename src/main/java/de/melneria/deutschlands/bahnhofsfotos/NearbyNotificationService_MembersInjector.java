/*
 * Fills the preferencesService and dbAdapter fields of a NearbyNotificationService from two Dagger
 * providers, taking one value from each provider on every injection.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import dagger.MembersInjector;

import de.melneria.deutschlands.bahnhofsfotos.db.DbAdapter;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

import javax.inject.Provider;

public final class NearbyNotificationService_MembersInjector implements MembersInjector<NearbyNotificationService> {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private final Provider<DbAdapter> dbAdapterProvider;

  public NearbyNotificationService_MembersInjector(
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<DbAdapter> dbAdapterProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.dbAdapterProvider = dbAdapterProvider;
  }

  /**
   * Same as the constructor; the providers are only stored here and are not queried until
   * injectMembers runs.
   */
  public static MembersInjector<NearbyNotificationService> create(
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<DbAdapter> dbAdapterProvider) {
    return new NearbyNotificationService_MembersInjector(preferencesServiceProvider, dbAdapterProvider);
  }

  @Override
  public void injectMembers(NearbyNotificationService instance) {
    // Each call asks both providers again, so whether instances are shared depends on their
    // bindings.
    injectPreferencesService(instance, preferencesServiceProvider.get());
    injectDbAdapter(instance, dbAdapterProvider.get());
  }

  /**
   * Static, so a caller already holding a value can set the field without a provider.
   */
  public static void injectPreferencesService(NearbyNotificationService instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }

  public static void injectDbAdapter(NearbyNotificationService instance, DbAdapter dbAdapter) {
    instance.dbAdapter = dbAdapter;
  }
}
