/*
 * Fills the dbAdapter and preferencesService fields of a CountryActivity using two Dagger
 * providers. create stores the providers. injectMembers pulls one value from each provider and
 * hands it to the matching static setter. The setters can also be called directly when the values
 * are already at hand.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.db.DbAdapter;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class CountryActivity_MembersInjector implements MembersInjector<CountryActivity> {
  private final Provider<DbAdapter> dbAdapterProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  /**
   * The constructor is private, so create is the only way to build this injector.
   */
  private CountryActivity_MembersInjector(Provider<DbAdapter> dbAdapterProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    this.dbAdapterProvider = dbAdapterProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  public static MembersInjector<CountryActivity> create(Provider<DbAdapter> dbAdapterProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    return new CountryActivity_MembersInjector(dbAdapterProvider, preferencesServiceProvider);
  }

  @Override
  public void injectMembers(CountryActivity instance) {
    // get is called at injection time, not when the injector is built. A provider that yields
    // fresh objects therefore gives each activity its own instance.
    injectDbAdapter(instance, dbAdapterProvider.get());
    injectPreferencesService(instance, preferencesServiceProvider.get());
  }

  public static void injectDbAdapter(CountryActivity instance, DbAdapter dbAdapter) {
    // Assigns the field directly, so the field must not be private to this package.
    instance.dbAdapter = dbAdapter;
  }

  public static void injectPreferencesService(CountryActivity instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}
