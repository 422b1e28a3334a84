/*
 * Runs on launch: until the intro has been seen it hands over to the intro and closes. Otherwise
 * it lists the stations of the chosen countries and, if fine location is granted, starts the
 * nearby service. The list is rebuilt from the database on every resume, so changes made on other
 * screens show when the user returns. The options menu is built from two parallel arrays. Its
 * first item refreshes the database from the API through the static refresh(), which the map
 * screen also uses.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.melneria.deutschlands.bahnhofsfotos.db.DbAdapter;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import jakarta.inject.Inject;

/**
 * The station list of the chosen countries; its menu refreshes the list from the API and leads to
 * every other screen.
 */
public class MainActivity extends ComponentActivity {
  /**
   * Menu item i shows MENU[i] and opens SCREENS[i]; the item id is the index, which is how
   * onOptionsItemSelected finds the screen. The null at index 0 belongs to refresh, which opens no
   * screen.
   */
  private static final int[] MENU = {R.string.refresh, R.string.countries, R.string.map,
      R.string.high_score, R.string.inbox, R.string.outbox, R.string.my_data};
  private static final Class<?>[] SCREENS = {null, CountryActivity.class, MapsActivity.class,
      HighScoreActivity.class, InboxActivity.class, OutboxActivity.class, MyDataActivity.class};

  @Inject
  DbAdapter dbAdapter;

  @Inject
  PreferencesService preferencesService;

  @Inject
  RSAPIClient rsapiClient;

  private ListView list;
  /**
   * Holds the stations in the order of the list rows, so a tapped position maps to its station.
   * showStations replaces it together with the adapter.
   */
  private List<DbAdapter.Station> stations = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((MainActivity_GeneratedInjector) new ActivityComponentManager(this).generatedComponent())
        .injectMainActivity(this);
    super.onCreate(savedInstanceState);
    // finish() alone would not stop the rest of onCreate, hence the return; list then stays null.
    if (!preferencesService.isIntroSeen()) {
      startActivity(new Intent(this, IntroSliderActivity.class));
      finish();
      return;
    }
    list = new ListView(this);
    list.setOnItemClickListener((parent, view, position, id) ->
        startActivity(DetailsActivity.intent(this, DetailsActivity.class, stations.get(position))));
    setContentView(list);
    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      startService(new Intent(this, NearbyNotificationService.class));
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Null only when onCreate left for the intro, so nothing is loaded then.
    if (list != null) {
      showStations();
    }
  }

  private void showStations() {
    stations = dbAdapter.getStations(preferencesService.getCountryCodes());
    List<String> labels = new ArrayList<>();
    for (DbAdapter.Station station : stations) {
      // Stations without a photo show only their title; the others show title and photographer.
      labels.add(station.photoUrl == null ? getString(R.string.without_photo, station.title)
          : getString(R.string.with_photo, station.title, station.photographer));
    }
    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
    if (stations.isEmpty()) {
      Toast.makeText(this, R.string.no_stations, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    for (int i = 0; i < MENU.length; i++) {
      menu.add(Menu.NONE, i, i, MENU[i]);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == 0) {
      refresh(this, dbAdapter, rsapiClient, this::showStations);
    } else {
      startActivity(new Intent(this, SCREENS[item.getItemId()]));
    }
    return true;
  }

  /**
   * Loads the countries, then their stations, from the API into the database and
   * runs done; a failure is told and leaves the database as it was.
   */
  static void refresh(ComponentActivity activity, DbAdapter dbAdapter,
      RSAPIClient rsapiClient, Runnable done) {
    rsapiClient.get("countries", (status, body) -> {
      JSONArray countries = (JSONArray) RSAPIClient.json(status, body);
      if (countries == null) {
        Toast.makeText(activity, R.string.server_error, Toast.LENGTH_LONG).show();
        return;
      }
      List<String> codes = new ArrayList<>();
      for (int i = 0; i < countries.length(); i++) {
        codes.add(countries.optJSONObject(i).optString("code"));
      }
      // The requests are chained, and neither table is written unless both responses parse. For
      // example, codes de and ch give the countries value "de,ch".
      rsapiClient.get("stations" + RSAPIClient.query("countries", String.join(",", codes)),
          (status2, body2) -> {
            JSONArray stations = (JSONArray) RSAPIClient.json(status2, body2);
            if (stations == null) {
              Toast.makeText(activity, R.string.server_error, Toast.LENGTH_LONG).show();
              return;
            }
            dbAdapter.insertCountries(countries);
            dbAdapter.insertStations(stations);
            done.run();
          });
    });
  }
}
