/*
 * Declares one method that takes a CountryActivity to receive its dependencies.
 */
package de.melneria.deutschlands.bahnhofsfotos;

public interface CountryActivity_GeneratedInjector {

  void injectCountryActivity(CountryActivity countryActivity);

}
