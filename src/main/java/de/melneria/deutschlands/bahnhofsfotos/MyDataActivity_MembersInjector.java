/*
 * Sets the preferencesService and rsapiClient fields of a MyDataActivity from two Dagger
 * providers. create stores the providers. injectMembers fetches one value from each and passes it
 * to the static setters, which also work on their own.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class MyDataActivity_MembersInjector implements MembersInjector<MyDataActivity> {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private final Provider<RSAPIClient> rsapiClientProvider;

  /**
   * The constructor is private, so create is the only way to build an injector.
   */
  private MyDataActivity_MembersInjector(Provider<PreferencesService> preferencesServiceProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.rsapiClientProvider = rsapiClientProvider;
  }

  public static MembersInjector<MyDataActivity> create(
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    return new MyDataActivity_MembersInjector(preferencesServiceProvider, rsapiClientProvider);
  }

  @Override
  public void injectMembers(MyDataActivity instance) {
    // Preferences are set before the client. If the first get throws, rsapiClient stays unset.
    injectPreferencesService(instance, preferencesServiceProvider.get());
    injectRsapiClient(instance, rsapiClientProvider.get());
  }

  public static void injectPreferencesService(MyDataActivity instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }

  public static void injectRsapiClient(MyDataActivity instance, RSAPIClient rsapiClient) {
    instance.rsapiClient = rsapiClient;
  }
}
