/*
 * Sets an OutboxActivity's dbAdapter and rsapiClient fields from two Dagger providers. create
 * keeps the providers. injectMembers draws one value from each and writes it through the matching
 * static setter. The setters can also be called directly with ready instances.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.db.DbAdapter;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;

public final class OutboxActivity_MembersInjector implements MembersInjector<OutboxActivity> {
  private final Provider<DbAdapter> dbAdapterProvider;

  private final Provider<RSAPIClient> rsapiClientProvider;

  /**
   * The constructor is private, so create is the only entry point.
   */
  private OutboxActivity_MembersInjector(Provider<DbAdapter> dbAdapterProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    this.dbAdapterProvider = dbAdapterProvider;
    this.rsapiClientProvider = rsapiClientProvider;
  }

  public static MembersInjector<OutboxActivity> create(Provider<DbAdapter> dbAdapterProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    return new OutboxActivity_MembersInjector(dbAdapterProvider, rsapiClientProvider);
  }

  @Override
  public void injectMembers(OutboxActivity instance) {
    // The database value is set before the client. A failing get on the first provider leaves
    // rsapiClient untouched.
    injectDbAdapter(instance, dbAdapterProvider.get());
    injectRsapiClient(instance, rsapiClientProvider.get());
  }

  public static void injectDbAdapter(OutboxActivity instance, DbAdapter dbAdapter) {
    instance.dbAdapter = dbAdapter;
  }

  public static void injectRsapiClient(OutboxActivity instance, RSAPIClient rsapiClient) {
    instance.rsapiClient = rsapiClient;
  }
}
