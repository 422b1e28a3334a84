/*
 * The activity component implements this method to fill UploadActivity's injected fields.
 */
package de.melneria.deutschlands.bahnhofsfotos;

public interface UploadActivity_GeneratedInjector {
  void injectUploadActivity(UploadActivity uploadActivity);
}
