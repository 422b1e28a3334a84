/*
 * Shows the database's country names as a multiple-choice list and ticks those whose codes are
 * already in the settings. After every tap it saves the set of ticked codes. Row positions match
 * indexes in the countries list, so each row's code is read back from the same array by position.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.melneria.deutschlands.bahnhofsfotos.db.DbAdapter;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jakarta.inject.Inject;

/**
 * The database's countries to tick; each tick saves the chosen countries in the settings.
 */
public class CountryActivity extends ComponentActivity {
  @Inject
  DbAdapter dbAdapter;

  @Inject
  PreferencesService preferencesService;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((CountryActivity_GeneratedInjector) new ActivityComponentManager(this).generatedComponent())
        .injectCountryActivity(this);
    super.onCreate(savedInstanceState);
    List<String[]> countries = dbAdapter.getCountries();
    List<String> names = new ArrayList<>();
    for (String[] country : countries) {
      // Each entry holds the code at index 0 and the display name at index 1.
      names.add(country[1]);
    }
    ListView list = new ListView(this);
    list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice,
        names));
    Set<String> chosen = preferencesService.getCountryCodes();
    for (int i = 0; i < countries.size(); i++) {
      list.setItemChecked(i, chosen.contains(countries.get(i)[0]));
    }
    // The whole set is rebuilt from every ticked row on each tap, so the saved set always equals
    // the ticks on screen. A saved code with no row here is dropped at the first tap.
    list.setOnItemClickListener((parent, view, position, id) -> {
      Set<String> codes = new HashSet<>();
      for (int i = 0; i < countries.size(); i++) {
        if (list.isItemChecked(i)) {
          codes.add(countries.get(i)[0]);
        }
      }
      preferencesService.setCountryCodes(codes);
    });
    setContentView(list);
  }
}
