/*
 * On creation it registers the notification channel and asks for GPS updates. Each update scans
 * the chosen countries' stations for the nearest one without a photo that is closer than
 * NEARBY_METRES. If there is one, it posts a notification that opens that station's details.
 * Updates stop in onDestroy, and the service can only be started, not bound.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import de.melneria.deutschlands.bahnhofsfotos.db.DbAdapter;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

import jakarta.inject.Inject;

/**
 * Follows location updates and, near a station without a photo in the chosen countries, posts a
 * notification naming the nearest one that opens its details.
 */
public class NearbyNotificationService extends Service implements LocationListener {
  /** How near, in metres, a station must be to be notified. */
  static final float NEARBY_METRES = 1000;

  @Inject
  PreferencesService preferencesService;

  @Inject
  DbAdapter dbAdapter;

  private LocationManager locationManager;

  @Override
  public void onCreate() {
    ((NearbyNotificationService_GeneratedInjector) new ServiceComponentManager(this)
        .generatedComponent()).injectNearbyNotificationService(this);
    super.onCreate();
    getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
        "nearby", getString(R.string.nearby_channel), NotificationManager.IMPORTANCE_DEFAULT));
    locationManager = getSystemService(LocationManager.class);
    // At most one update every 10 seconds (10000 ms), and only after moving at least 50 metres.
    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 50, this);
  }

  @Override
  public void onDestroy() {
    locationManager.removeUpdates(this);
    super.onDestroy();
  }

  @Override
  public void onLocationChanged(Location location) {
    DbAdapter.Station nearest = null;
    // Starting at the limit makes it the cutoff: a station at exactly 1000 metres is never chosen,
    // and on equal distances the first one found stays.
    float nearestDistance = NEARBY_METRES;
    // A single result array, reused for every station; distanceBetween writes the distance in
    // metres into its first slot.
    float[] distance = new float[1];
    for (DbAdapter.Station station : dbAdapter.getStations(preferencesService.getCountryCodes())) {
      Location.distanceBetween(location.getLatitude(), location.getLongitude(), station.lat,
          station.lon, distance);
      if (station.photoUrl == null && distance[0] < nearestDistance) {
        nearest = station;
        nearestDistance = distance[0];
      }
    }
    if (nearest != null) {
      // The fixed id 1 makes each new notification replace the previous one. FLAG_UPDATE_CURRENT
      // updates the extras of the pending intent kept under request code 0, so a tap opens the
      // newest station.
      getSystemService(NotificationManager.class).notify(1, new Notification.Builder(this, "nearby")
          .setSmallIcon(R.drawable.marker_no_photo)
          .setContentTitle(getString(R.string.nearby_station, nearest.title))
          .setContentIntent(PendingIntent.getActivity(this, 0,
              DetailsActivity.intent(this, DetailsActivity.class, nearest),
              PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
          .setAutoCancel(true)
          .build());
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Returning null refuses binding.
    return null;
  }
}
