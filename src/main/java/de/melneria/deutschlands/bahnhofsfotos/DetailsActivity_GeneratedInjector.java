/*
 * Declares one method that takes a DetailsActivity to receive its dependencies.
 */
package de.melneria.deutschlands.bahnhofsfotos;

public interface DetailsActivity_GeneratedInjector {

  void injectDetailsActivity(DetailsActivity detailsActivity);

}
