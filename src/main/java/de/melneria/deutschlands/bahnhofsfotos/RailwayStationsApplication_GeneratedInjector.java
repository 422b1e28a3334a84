/*
 * Declares one method that takes a RailwayStationsApplication to receive its dependencies.
 */
package de.melneria.deutschlands.bahnhofsfotos;

public interface RailwayStationsApplication_GeneratedInjector {

  void injectRailwayStationsApplication(RailwayStationsApplication railwayStationsApplication);

}
