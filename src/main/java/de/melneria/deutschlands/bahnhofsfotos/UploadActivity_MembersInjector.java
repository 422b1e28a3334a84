/*
 * Fills UploadActivity's three injected fields from providers captured at creation. create only
 * stores the providers. Nothing is resolved until injectMembers runs, and each call fetches one
 * value from each provider and assigns them in order: DbAdapter, PreferencesService, RSAPIClient.
 * The static inject methods let a caller set one field directly without an injector instance.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.db.DbAdapter;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadActivity_MembersInjector implements MembersInjector<UploadActivity> {
  private final Provider<DbAdapter> dbAdapterProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  private final Provider<RSAPIClient> rsapiClientProvider;

  private UploadActivity_MembersInjector(Provider<DbAdapter> dbAdapterProvider,
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    this.dbAdapterProvider = dbAdapterProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.rsapiClientProvider = rsapiClientProvider;
  }

  // Every call asks each provider again, so whether repeated injections share instances depends on
  // how the bindings are scoped, not on this class.
  @Override
  public void injectMembers(UploadActivity instance) {
    injectDbAdapter(instance, dbAdapterProvider.get());
    injectPreferencesService(instance, preferencesServiceProvider.get());
    injectRsapiClient(instance, rsapiClientProvider.get());
  }

  // Stores the providers without calling get, so creating the injector resolves no dependencies.
  public static MembersInjector<UploadActivity> create(Provider<DbAdapter> dbAdapterProvider,
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    return new UploadActivity_MembersInjector(dbAdapterProvider, preferencesServiceProvider, rsapiClientProvider);
  }

  // Assigns the field directly from another class, so UploadActivity's dbAdapter cannot be
  // private. The same holds for the other two fields.
  public static void injectDbAdapter(UploadActivity instance, DbAdapter dbAdapter) {
    instance.dbAdapter = dbAdapter;
  }

  public static void injectPreferencesService(UploadActivity instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }

  public static void injectRsapiClient(UploadActivity instance, RSAPIClient rsapiClient) {
    instance.rsapiClient = rsapiClient;
  }
}
