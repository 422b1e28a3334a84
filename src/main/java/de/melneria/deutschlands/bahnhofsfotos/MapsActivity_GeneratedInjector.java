/*
 * Declares one method that takes a MapsActivity to receive its dependencies.
 */
package de.melneria.deutschlands.bahnhofsfotos;

public interface MapsActivity_GeneratedInjector {

  void injectMapsActivity(MapsActivity mapsActivity);

}
