/*
 * Sets the rsapiClient field of an InboxActivity from a single Dagger provider. create stores the
 * provider, and injectMembers passes one value from it to the static setter.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;

public final class InboxActivity_MembersInjector implements MembersInjector<InboxActivity> {
  private final Provider<RSAPIClient> rsapiClientProvider;

  private InboxActivity_MembersInjector(Provider<RSAPIClient> rsapiClientProvider) {
    this.rsapiClientProvider = rsapiClientProvider;
  }

  public static MembersInjector<InboxActivity> create(
      Provider<RSAPIClient> rsapiClientProvider) {
    return new InboxActivity_MembersInjector(rsapiClientProvider);
  }

  @Override
  public void injectMembers(InboxActivity instance) {
    // A value is requested on every injection, so whether activities share one client depends on
    // the provider.
    injectRsapiClient(instance, rsapiClientProvider.get());
  }

  public static void injectRsapiClient(InboxActivity instance, RSAPIClient rsapiClient) {
    instance.rsapiClient = rsapiClient;
  }
}
