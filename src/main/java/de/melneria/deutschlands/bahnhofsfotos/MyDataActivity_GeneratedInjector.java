/*
 * Declares one method that takes a MyDataActivity to receive its dependencies.
 */
package de.melneria.deutschlands.bahnhofsfotos;

public interface MyDataActivity_GeneratedInjector {

  void injectMyDataActivity(MyDataActivity myDataActivity);

}
