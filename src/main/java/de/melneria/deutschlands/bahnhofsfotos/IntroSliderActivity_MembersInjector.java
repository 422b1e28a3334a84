/*
 * Sets the preferencesService field of an IntroSliderActivity from a single Dagger provider.
 * create keeps the provider. injectMembers fetches a value and hands it to the static setter,
 * which can also be called directly.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class IntroSliderActivity_MembersInjector implements MembersInjector<IntroSliderActivity> {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private IntroSliderActivity_MembersInjector(
      Provider<PreferencesService> preferencesServiceProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  public static MembersInjector<IntroSliderActivity> create(
      Provider<PreferencesService> preferencesServiceProvider) {
    return new IntroSliderActivity_MembersInjector(preferencesServiceProvider);
  }

  @Override
  public void injectMembers(IntroSliderActivity instance) {
    // The provider is asked for a value at injection time, not when the injector is built.
    injectPreferencesService(instance, preferencesServiceProvider.get());
  }

  public static void injectPreferencesService(IntroSliderActivity instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}
