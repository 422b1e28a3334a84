/*
 * Fills a ProblemReportActivity's dbAdapter, preferencesService and rsapiClient fields from three
 * Dagger providers. create builds the injector around the providers. injectMembers asks each
 * provider for one value and passes it to the matching static setter. The setters assign the
 * fields directly and can be called on their own when the values are already available.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.db.DbAdapter;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class ProblemReportActivity_MembersInjector implements MembersInjector<ProblemReportActivity> {
  private final Provider<DbAdapter> dbAdapterProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  private final Provider<RSAPIClient> rsapiClientProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private ProblemReportActivity_MembersInjector(Provider<DbAdapter> dbAdapterProvider,
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    this.dbAdapterProvider = dbAdapterProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.rsapiClientProvider = rsapiClientProvider;
  }

  public static MembersInjector<ProblemReportActivity> create(
      Provider<DbAdapter> dbAdapterProvider,
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    return new ProblemReportActivity_MembersInjector(dbAdapterProvider, preferencesServiceProvider,
        rsapiClientProvider);
  }

  @Override
  public void injectMembers(ProblemReportActivity instance) {
    // The order is database, preferences, then client. If any get throws, the later fields are not
    // written.
    injectDbAdapter(instance, dbAdapterProvider.get());
    injectPreferencesService(instance, preferencesServiceProvider.get());
    injectRsapiClient(instance, rsapiClientProvider.get());
  }

  public static void injectDbAdapter(ProblemReportActivity instance, DbAdapter dbAdapter) {
    instance.dbAdapter = dbAdapter;
  }

  public static void injectPreferencesService(ProblemReportActivity instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }

  public static void injectRsapiClient(ProblemReportActivity instance, RSAPIClient rsapiClient) {
    // A direct field write, so rsapiClient must not be private in ProblemReportActivity.
    instance.rsapiClient = rsapiClient;
  }
}
