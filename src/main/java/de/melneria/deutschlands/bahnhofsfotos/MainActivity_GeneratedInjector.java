/*
 * Declares one method that takes a MainActivity to receive its dependencies.
 */
package de.melneria.deutschlands.bahnhofsfotos;

public interface MainActivity_GeneratedInjector {

  void injectMainActivity(MainActivity mainActivity);

}
