package de.melneria.deutschlands.bahnhofsfotos;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.function.BooleanSupplier;

/**
 * Runs stubs/StationServer.java on a free port for each test class and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  static Process server;
  static String url;

  @BeforeClass
  public static void startServer() throws Exception {
    int port;
    // Binds port 0 to get a free port and closes it so the stub can bind it.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    url = "http://localhost:" + port + "/";
    server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "stubs/StationServer.java", String.valueOf(port)).inheritIO().start();
    // Polls up to 300 times at 100 ms, about 30 s, until the stub accepts a connection.
    for (int i = 0; i < 300; i++) {
      try (Socket socket = new Socket("localhost", port)) {
        return;
      } catch (IOException e) {
        Thread.sleep(100);
      }
    }
    fail("the stub did not start");
  }

  @AfterClass
  public static void stopServer() {
    server.destroy();
  }

  @Before
  public void useServer() {
    // commit rather than apply, so the values are written before an activity reads them.
    settings().edit().putString(PreferencesService.API_URL, url).putBoolean("intro_seen", true)
        .commit();
  }

  static android.content.SharedPreferences settings() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
  }

  /** The activity's content view, or with an index the child of that layout. */
  @SuppressWarnings("unchecked")
  static <V extends View> V view(Activity activity, int... index) {
    // The layout's root. An index picks one of its direct children.
    View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    return (V) (index.length == 0 ? view : ((ViewGroup) view).getChildAt(index[0]));
  }

  /** Lets MainActivity load the stations from the stub. */
  static MainActivity refreshed() throws InterruptedException {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(main).clickMenuItem(0);
    until(() -> ((ListView) view(main)).getCount() > 0);
    return main;
  }

  /** Runs the main looper until the condition holds, as the app's answers come in. */
  static void until(BooleanSupplier condition) throws InterruptedException {
    // Up to 500 rounds of 20 ms plus idling. Idling runs the callbacks posted by RSAPIClient's
    // workers.
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      Thread.sleep(20);
    }
    fail("timed out");
  }

  static void untilToast(Activity activity, int text, Object... args) throws InterruptedException {
    // Compares with the latest toast only, so an earlier toast with the same text does not count.
    until(() -> activity.getString(text, args).equals(ShadowToast.getTextOfLatestToast()));
  }

  /** A call to the stub as a reviewer or another client of user Al makes it; the answer. */
  static String call(String method, String path) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
    connection.setRequestMethod(method);
    // The credentials the tests save for user Al.
    connection.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder()
        .encodeToString("al@example.org:secret".getBytes()));
    if (method.equals("POST")) {
      connection.setDoOutput(true);
      // A one-byte body, so the POST sends output.
      connection.getOutputStream().write(1);
    }
    return new String(connection.getInputStream().readAllBytes(), "UTF-8");
  }

  /** Opens a screen for a station of the refreshed list. */
  static <A extends Activity> A open(MainActivity main, Class<A> screen, String id) {
    // The station comes from the refreshed database, always with country "de".
    return Robolectric.buildActivity(screen, DetailsActivity.intent(main, screen,
        main.dbAdapter.getStation("de", id))).setup().get();
  }
}
