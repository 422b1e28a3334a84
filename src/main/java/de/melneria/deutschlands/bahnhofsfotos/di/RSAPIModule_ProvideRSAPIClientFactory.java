/*
 * Turns RSAPIModule.provideRSAPIClient into a Factory for RSAPIClient that depends on both a
 * Context and a PreferencesService. Each dependency comes from its own provider, and both are
 * resolved on every get, Context first and then PreferencesService, before the module method runs.
 * This class keeps no result between calls.
 */
package de.melneria.deutschlands.bahnhofsfotos.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RSAPIModule_ProvideRSAPIClientFactory implements Factory<RSAPIClient> {
  private final RSAPIModule module;

  private final Provider<Context> contextProvider;

  // Provider for the PreferencesService passed to the module. The instance it returns depends on
  // how the component binds that type.
  private final Provider<PreferencesService> preferencesServiceProvider;

  private RSAPIModule_ProvideRSAPIClientFactory(RSAPIModule module,
      Provider<Context> contextProvider, Provider<PreferencesService> preferencesServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public RSAPIClient get() {
    // If either provider throws, the module method is never reached.
    return provideRSAPIClient(module, contextProvider.get(), preferencesServiceProvider.get());
  }

  public static RSAPIModule_ProvideRSAPIClientFactory create(RSAPIModule module,
      Provider<Context> contextProvider, Provider<PreferencesService> preferencesServiceProvider) {
    return new RSAPIModule_ProvideRSAPIClientFactory(module, contextProvider, preferencesServiceProvider);
  }

  // Passes both arguments straight to the module. A null return fails with a NullPointerException
  // instead of producing a null client.
  public static RSAPIClient provideRSAPIClient(RSAPIModule instance, Context context,
      PreferencesService preferencesService) {
    return Preconditions.checkNotNullFromProvides(instance.provideRSAPIClient(context, preferencesService));
  }
}
