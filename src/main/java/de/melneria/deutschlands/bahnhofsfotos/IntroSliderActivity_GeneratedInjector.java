/*
 * Declares one method that takes an IntroSliderActivity to receive its dependencies.
 */
package de.melneria.deutschlands.bahnhofsfotos;

public interface IntroSliderActivity_GeneratedInjector {

  void injectIntroSliderActivity(IntroSliderActivity introSliderActivity);

}
