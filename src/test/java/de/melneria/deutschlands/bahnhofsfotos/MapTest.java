/*
 * Checks the map screen and the nearby notification against the stub's stations. The first test
 * waits for the markers, taps one and checks that pausing stores the map position; the second
 * feeds the notification service two locations and expects a notification only near a station
 * without a photo.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

public class MapTest extends AppTest {

  @Test
  public void theMapLoadsStationsAsMarkersThatOpenTheStation() throws Exception {
    ActivityController<MapsActivity> controller =
        Robolectric.buildActivity(MapsActivity.class).setup();
    MapsActivity maps = controller.get();
    // The test expects exactly five overlays, all of them markers.
    until(() -> maps.map.getOverlays().size() == 5);
    List<Marker> markers = (List) maps.map.getOverlays();
    Marker koeln = markers.get(3);
    assertEquals("Köln Hbf", koeln.getTitle());
    // Markers do not all share one icon.
    assertNotEquals(markers.get(0).getIcon().getConstantState(),
        koeln.getIcon().getConstantState());
    // No map tiles are downloaded; layout and a draw give the map a size and a projection for
    // toPixels.
    maps.map.setUseDataConnection(false);
    maps.map.layout(0, 0, 800, 800);
    maps.map.getController().setCenter(koeln.getPosition());
    maps.map.draw(new Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)));
    Point point = maps.map.getProjection().toPixels(koeln.getPosition(), null);
    // The tap lands 5 pixels above the marker's point and must open the station with id 8000207.
    koeln.onSingleTapConfirmed(
        MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, point.x, point.y - 5, 0), maps.map);
    assertEquals("8000207", shadowOf(maps).getNextStartedActivity().getStringExtra("id"));
    // Pausing must save the map position; the center was set to Köln Hbf, latitude about 50.94.
    controller.pause();
    assertEquals(50.943, maps.preferencesService.getMapPosition()[0], 0.01);
  }

  @Test
  public void aLocationNearStationsWithoutPhotoNotifiesTheNearest() throws Exception {
    // Stations are loaded first and the location permission granted so MainActivity starts the
    // service read next.
    refreshed();
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    Robolectric.buildActivity(MainActivity.class).setup();
    NearbyNotificationService service = Robolectric.buildService(NearbyNotificationService.class,
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().get();
    NotificationManager notifications = service.getSystemService(NotificationManager.class);
    LocationManager locations = service.getSystemService(LocationManager.class);
    shadowOf(locations).simulateLocation(location(50.1071, 8.6636));
    // Eleven seconds pass after the first location without any notification.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    shadowOf(locations).simulateLocation(location(50.9410, 6.9720));
    // A location beside Köln Messe/Deutz must bring a notification that opens station 8003368.
    until(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
    assertEquals("Station without photo nearby: Köln Messe/Deutz", shadowOf(notifications)
        .getAllNotifications().get(0).extras.getString("android.title"));
    assertEquals("8003368", shadowOf(shadowOf(notifications).getAllNotifications().get(0)
        .contentIntent).getSavedIntent().getStringExtra("id"));
  }

  private static Location location(double latitude, double longitude) {
    // Time and elapsed realtime are set because Android treats a location without them as
    // incomplete.
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    location.setTime(System.currentTimeMillis());
    location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    return location;
  }
}
