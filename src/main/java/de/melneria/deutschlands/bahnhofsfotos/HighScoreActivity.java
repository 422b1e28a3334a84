/*
 * Fills a spinner with the database's country names and preselects the first one whose code is
 * among the chosen countries. Whenever a country is selected, it loads that country's ranking from
 * the API. The response is a JSON array of entries with a name and a photo count, and it becomes
 * one line per photographer. Entries are ranked in the order the server sends them.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.melneria.deutschlands.bahnhofsfotos.db.DbAdapter;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.inject.Inject;

/**
 * Photographers ranked by their number of photos in a country chosen from the database's
 * countries; equal counts share a rank.
 */
public class HighScoreActivity extends ComponentActivity {
  @Inject
  DbAdapter dbAdapter;

  @Inject
  PreferencesService preferencesService;

  @Inject
  RSAPIClient rsapiClient;

  /**
   * Kept as a field so the asynchronous response in load() can set its adapter.
   */
  private ListView list;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((HighScoreActivity_GeneratedInjector) new ActivityComponentManager(this).generatedComponent())
        .injectHighScoreActivity(this);
    super.onCreate(savedInstanceState);
    List<String[]> countries = dbAdapter.getCountries();
    List<String> names = new ArrayList<>();
    // Stays -1 when no chosen code matches; Math.max below then falls back to the first country.
    int selected = -1;
    for (String[] country : countries) {
      if (preferencesService.getCountryCodes().contains(country[0]) && selected < 0) {
        selected = names.size();
      }
      names.add(country[1]);
    }
    Spinner country = new Spinner(this);
    country.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
        names));
    country.setSelection(Math.max(selected, 0));
    // The spinner also reports its initial selection, which triggers the first load without a
    // separate call.
    country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        load(countries.get(position)[0]);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    list = new ListView(this);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.addView(country);
    layout.addView(list);
    setContentView(layout);
  }

  private void load(String countryCode) {
    rsapiClient.get("highscore" + RSAPIClient.query("country", countryCode), (status, body) -> {
      JSONArray ranking = (JSONArray) RSAPIClient.json(status, body);
      if (ranking == null) {
        Toast.makeText(this, R.string.server_error, Toast.LENGTH_LONG).show();
        return;
      }
      List<String> lines = new ArrayList<>();
      int rank = 0;
      // Starting below any count means the first entry always gets rank 1.
      long previous = -1;
      for (int i = 0; i < ranking.length(); i++) {
        JSONObject entry = ranking.optJSONObject(i);
        long photos = entry.optLong("photos");
        // An equal count keeps the previous rank; otherwise the rank becomes the 1-based position.
        // For example, counts 10, 10, 7 give ranks 1, 1, 3.
        rank = photos == previous ? rank : i + 1;
        previous = photos;
        lines.add(getString(R.string.rank, rank, entry.optString("name"), photos));
      }
      list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    });
  }
}
