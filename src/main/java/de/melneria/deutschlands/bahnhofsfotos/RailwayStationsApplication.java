/*
 * Holds the Hilt singleton component for the whole app and injects the application itself. The
 * component manager builds the component from the supplier on the first request for it.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Builds the app's singleton component and is injected through it.
 */
public class RailwayStationsApplication extends Application implements GeneratedComponentManagerHolder {

  /**
   * The supplier passes this application to the context module, so the component can provide it as
   * the app context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerRailwayStationsApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(this))
          .build());

  @Override
  public ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    ((RailwayStationsApplication_GeneratedInjector) generatedComponent())
        .injectRailwayStationsApplication(this);
    super.onCreate();
  }
}
