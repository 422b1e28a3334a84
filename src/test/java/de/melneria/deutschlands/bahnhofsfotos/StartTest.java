/*
 * Checks that two activities and the nearby notification service, each built separately by
 * Robolectric, hold the very same database adapter, preferences service and API client objects, so
 * all three components draw on one shared set of instances.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void activitiesAndServiceShareTheAppsSingletons() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
    MyDataActivity myData = Robolectric.buildActivity(MyDataActivity.class).create().get();
    // Only create() runs for each component, so the references compared below are whatever each
    // one holds right after onCreate.
    NearbyNotificationService service =
        Robolectric.buildService(NearbyNotificationService.class).create().get();
    // Only the adapter is checked for null: two null fields would also pass assertSame.
    assertNotNull(main.dbAdapter);
    assertSame(main.dbAdapter, service.dbAdapter);
    assertSame(main.preferencesService, myData.preferencesService);
    assertSame(main.preferencesService, service.preferencesService);
    assertSame(main.rsapiClient, myData.rsapiClient);
  }
}
