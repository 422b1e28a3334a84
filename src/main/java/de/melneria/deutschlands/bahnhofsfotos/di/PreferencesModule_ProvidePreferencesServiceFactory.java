/*
 * Wraps PreferencesModule.providePreferencesService in a Factory that a component calls whenever a
 * PreferencesService is needed. create only stores the module and the Context provider. Each get
 * resolves the Context at that moment and runs the module method anew, so any sharing of instances
 * comes from scoping elsewhere.
 */
package de.melneria.deutschlands.bahnhofsfotos.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesModule_ProvidePreferencesServiceFactory implements Factory<PreferencesService> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  private PreferencesModule_ProvidePreferencesServiceFactory(PreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  // Calls the static method below, so a component can also call that static form directly and skip
  // this factory object.
  @Override
  public PreferencesService get() {
    return providePreferencesService(module, contextProvider.get());
  }

  public static PreferencesModule_ProvidePreferencesServiceFactory create(PreferencesModule module,
      Provider<Context> contextProvider) {
    return new PreferencesModule_ProvidePreferencesServiceFactory(module, contextProvider);
  }

  // A null result from the module method raises a NullPointerException here, so null never reaches
  // the injection target.
  public static PreferencesService providePreferencesService(PreferencesModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesService(context));
  }
}
