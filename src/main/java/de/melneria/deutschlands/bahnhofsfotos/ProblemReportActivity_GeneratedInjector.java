/*
 * Declares one method that takes a ProblemReportActivity to receive its dependencies.
 */
package de.melneria.deutschlands.bahnhofsfotos;

public interface ProblemReportActivity_GeneratedInjector {

  void injectProblemReportActivity(ProblemReportActivity problemReportActivity);

}
