/*
 * Declares one method that fills a NearbyNotificationService's injected dependencies.
 */
package de.melneria.deutschlands.bahnhofsfotos;

public interface NearbyNotificationService_GeneratedInjector {
  void injectNearbyNotificationService(NearbyNotificationService nearbyNotificationService);
}
