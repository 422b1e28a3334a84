/*
 * Looks up one station in the database by the country and id extras, fetches its photo from the
 * API when it has one, and adds one button per action. The static helpers pair up: intent() writes
 * the extras that station() reads, and the other screens use both to pass a station along. Without
 * a saved user, the upload and report buttons lead to the profile screen instead, while the map
 * button opens the map either way.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.melneria.deutschlands.bahnhofsfotos.db.DbAdapter;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

import jakarta.inject.Inject;

/**
 * One station with its photo and photographer, and the actions upload, report and map.
 */
public class DetailsActivity extends ComponentActivity {
  /**
   * ACTIONS and SCREENS are parallel: button i shows ACTIONS[i] and opens SCREENS[i], so both
   * arrays must keep the same length and order.
   */
  private static final int[] ACTIONS = {R.string.upload, R.string.report_problem, R.string.map};
  private static final Class<?>[] SCREENS = {UploadActivity.class, ProblemReportActivity.class,
      MapsActivity.class};

  @Inject
  DbAdapter dbAdapter;

  @Inject
  PreferencesService preferencesService;

  @Inject
  RSAPIClient rsapiClient;

  /** Opens the given screen for the given station. */
  static Intent intent(Context context, Class<?> screen, DbAdapter.Station station) {
    return new Intent(context, screen).putExtra("country", station.country)
        .putExtra("id", station.id);
  }

  /** The station the activity was opened for, or null. */
  static DbAdapter.Station station(Activity activity, DbAdapter dbAdapter) {
    // Only the id extra is checked; the country extra is read alongside it as the second half of
    // the key.
    Intent intent = activity.getIntent();
    return intent.hasExtra("id")
        ? dbAdapter.getStation(intent.getStringExtra("country"), intent.getStringExtra("id"))
        : null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((DetailsActivity_GeneratedInjector) new ActivityComponentManager(this).generatedComponent())
        .injectDetailsActivity(this);
    super.onCreate(savedInstanceState);
    DbAdapter.Station station = station(this, dbAdapter);
    setTitle(station.title);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    TextView info = new TextView(this);
    info.setText(getString(R.string.station_info, station.title, station.country, station.lat,
        station.lon, station.photoUrl == null ? getString(R.string.no_photo)
            : getString(R.string.photo_by, station.photographer)));
    layout.addView(info);
    ImageView photo = new ImageView(this);
    layout.addView(photo);
    if (station.photoUrl != null) {
      // The response arrives later, so the image view is added empty first and filled only on
      // status 200. Any other status leaves it blank.
      rsapiClient.get(station.photoUrl, (status, body) -> {
        if (status == 200) {
          photo.setImageBitmap(BitmapFactory.decodeByteArray(body, 0, body.length));
        }
      });
    }
    for (int i = 0; i < ACTIONS.length; i++) {
      Button button = new Button(this);
      button.setText(ACTIONS[i]);
      // Copied to a local because the lambda cannot capture the changing loop index.
      Class<?> screen = SCREENS[i];
      button.setOnClickListener(view -> startActivity(intent(this,
          screen == MapsActivity.class || preferencesService.hasUser() ? screen
              : MyDataActivity.class, station)));
      layout.addView(button);
    }
    setContentView(layout);
  }
}
