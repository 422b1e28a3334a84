/*
 * Drives the launcher, the intro slider and the country picker through Robolectric, and checks
 * what the station list shows after a refresh, after a new country choice and after a failed
 * refresh. The preference store, view lookups, the refreshed main screen and toast waiting come
 * from helpers inherited from AppTest.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StationsTest extends AppTest {

  @Test
  public void introIsShownOnceAndDoneOpensTheList() {
    // Resetting the flag makes the launcher start the intro and finish itself, which the next line
    // expects.
    settings().edit().putBoolean("intro_seen", false).commit();
    MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertTrue(first.isFinishing());
    IntroSliderActivity intro = Robolectric.buildActivity(IntroSliderActivity.class,
        shadowOf(first).getNextStartedActivity()).setup().get();
    // After two clicks, view 1 is expected to be hidden; view 2 is clicked only after that.
    view(intro, 1).performClick();
    view(intro, 1).performClick();
    assertEquals(View.GONE, view(intro, 1).getVisibility());
    view(intro, 2).performClick();
    assertEquals(MainActivity.class.getName(),
        shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    // A fresh launcher that stays open shows that leaving the intro stored it as seen.
    assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
  }

  @Test
  public void refreshListsTheChosenCountriesStations() throws Exception {
    MainActivity main = refreshed();
    ListView list = view(main);
    assertEquals(5, list.getCount());
    assertEquals("Berlin Hbf (photo by ben)", list.getItemAtPosition(0));
    assertEquals("Köln Hbf (no photo)", list.getItemAtPosition(3));
    // Position 3 is Köln Hbf, and its click is expected to open a screen given the station id as
    // the "id" extra.
    list.performItemClick(null, 3, 3);
    assertEquals("8000207", shadowOf(main).getNextStartedActivity().getStringExtra("id"));

    CountryActivity countries = Robolectric.buildActivity(CountryActivity.class).setup().get();
    ListView ticks = view(countries);
    assertEquals("Deutschland", ticks.getItemAtPosition(0));
    // Ticking positions 0 and 1 leaves only "ch" stored, so Deutschland toggles off and the second
    // entry toggles on ch.
    ticks.performItemClick(null, 0, 0);
    ticks.performItemClick(null, 1, 1);
    assertEquals(java.util.Set.of("ch"), main.preferencesService.getCountryCodes());
    // A newly built launcher reads the changed choice and lists two stations, Bern first.
    MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals("Bern (no photo)", ((ListView) view(again)).getItemAtPosition(0));
    assertEquals(2, ((ListView) view(again)).getCount());
  }

  @Test
  public void aFailedRefreshIsToldAndKeepsTheList() throws Exception {
    MainActivity main = refreshed();
    // Port 1 makes the request from menu item 0 fail to connect.
    settings().edit().putString(PreferencesService.API_URL, "http://localhost:1/").commit();
    shadowOf(main).clickMenuItem(0);
    untilToast(main, R.string.server_error);
    // The five stations from the earlier refresh must still be listed after the error.
    assertEquals(5, ((ListView) view(main)).getCount());
  }
}
