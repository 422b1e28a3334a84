/*
 * Declares one method that takes a HighScoreActivity to receive its dependencies.
 */
package de.melneria.deutschlands.bahnhofsfotos;

public interface HighScoreActivity_GeneratedInjector {

  void injectHighScoreActivity(HighScoreActivity highScoreActivity);

}
