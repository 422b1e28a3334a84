/*
 * Declares one method that takes an InboxActivity to receive its dependencies.
 */
package de.melneria.deutschlands.bahnhofsfotos;

public interface InboxActivity_GeneratedInjector {

  void injectInboxActivity(InboxActivity inboxActivity);

}
