/*
 * Shows an osmdroid map with one marker per station of the chosen countries, each opening that
 * station's details. When opened for a station, the map starts at its position at zoom 15;
 * otherwise it starts at the centre and zoom saved on the last pause. When the database holds no
 * stations for the chosen countries, it refreshes from the API first and adds the markers
 * afterwards.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.melneria.deutschlands.bahnhofsfotos.db.DbAdapter;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.config.Configuration;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import jakarta.inject.Inject;

/**
 * The chosen countries' stations as markers, green with a photo and red without; a marker opens
 * the station. It starts at the station it was opened for, else where the map was last left.
 */
public class MapsActivity extends ComponentActivity {
  @Inject
  DbAdapter dbAdapter;

  @Inject
  PreferencesService preferencesService;

  @Inject
  RSAPIClient rsapiClient;

  MapView map;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((MapsActivity_GeneratedInjector) new ActivityComponentManager(this).generatedComponent())
        .injectMapsActivity(this);
    super.onCreate(savedInstanceState);
    // osmdroid sends this value as the user agent of its tile requests, so it is set before the
    // map view is made.
    Configuration.getInstance().setUserAgentValue(getPackageName());
    map = new MapView(this);
    map.setMultiTouchControls(true);
    setContentView(map);
    DbAdapter.Station station = DetailsActivity.station(this, dbAdapter);
    // The array holds latitude, longitude and zoom, in that order.
    double[] position = station == null ? preferencesService.getMapPosition()
        : new double[] {station.lat, station.lon, 15};
    map.getController().setZoom(position[2]);
    map.getController().setCenter(new GeoPoint(position[0], position[1]));
    if (dbAdapter.getStations(preferencesService.getCountryCodes()).isEmpty()) {
      MainActivity.refresh(this, dbAdapter, rsapiClient, this::showMarkers);
    } else {
      showMarkers();
    }
  }

  private void showMarkers() {
    for (DbAdapter.Station station : dbAdapter.getStations(preferencesService.getCountryCodes())) {
      Marker marker = new Marker(map);
      marker.setPosition(new GeoPoint(station.lat, station.lon));
      marker.setTitle(station.title);
      marker.setIcon(getDrawable(station.photoUrl == null ? R.drawable.marker_no_photo
          : R.drawable.marker_photo));
      // Returning true marks the click as handled, so osmdroid's own click handling does not
      // follow.
      marker.setOnMarkerClickListener((clicked, mapView) -> {
        startActivity(DetailsActivity.intent(this, DetailsActivity.class, station));
        return true;
      });
      map.getOverlays().add(marker);
    }
    map.invalidate();
  }

  @Override
  protected void onResume() {
    super.onResume();
    map.onResume();
  }

  @Override
  protected void onPause() {
    // The view is saved before map.onPause, so the next start without a station reopens the map
    // here.
    IGeoPoint center = map.getMapCenter();
    preferencesService.setMapPosition(center.getLatitude(), center.getLongitude(),
        map.getZoomLevelDouble());
    map.onPause();
    super.onPause();
  }
}
