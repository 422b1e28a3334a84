/*
 * Declares one method that takes an OutboxActivity to receive its dependencies.
 */
package de.melneria.deutschlands.bahnhofsfotos;

public interface OutboxActivity_GeneratedInjector {

  void injectOutboxActivity(OutboxActivity outboxActivity);

}
