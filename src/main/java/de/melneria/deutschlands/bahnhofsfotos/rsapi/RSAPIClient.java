package de.melneria.deutschlands.bahnhofsfotos.rsapi;

import android.os.Handler;
import android.os.Looper;

import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP client of the railway stations API. Requests run on a worker thread; each answer is handed
 * to its callback on the main thread, with status 0 when the server could not be reached.
 */
public class RSAPIClient {

  public interface Callback {
    void onResult(int status, byte[] body);
  }

  private final PreferencesService preferencesService;
  /**
   * Threads are created as needed and reused when idle, so answers may come back in any order.
   */
  private final ExecutorService executor = Executors.newCachedThreadPool();
  /**
   * Callbacks are posted to the main looper so they may touch views.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public RSAPIClient(PreferencesService preferencesService) {
    this.preferencesService = preferencesService;
  }

  /** "?k1=v1&k2=v2..." from alternating names and values, URL-encoded. */
  public static String query(Object... namesAndValues) {
    StringBuilder query = new StringBuilder();
    for (int i = 0; i < namesAndValues.length; i += 2) {
      query.append(i == 0 ? '?' : '&').append(namesAndValues[i]).append('=')
          .append(URLEncoder.encode(String.valueOf(namesAndValues[i + 1]), StandardCharsets.UTF_8));
    }
    return query.toString();
  }

  /** The JSON answer of a successful request; null for a failure or an answer that isn't JSON. */
  public static Object json(int status, byte[] body) {
    try {
      // Accepts 200 to 299: 201 passes, 304 gives null.
      return status / 100 == 2 ? new JSONTokener(new String(body, StandardCharsets.UTF_8))
          .nextValue() : null;
    } catch (JSONException e) {
      return null;
    }
  }

  /** A public GET of the path below the base URL, or of an absolute photo URL path. */
  public void get(String path, Callback callback) {
    request("GET", path, null, false, callback);
  }

  /** A request with the user's credentials; body may be null. */
  public void send(String method, String path, byte[] body, Callback callback) {
    request(method, path, body, true, callback);
  }

  private void request(String method, String path, byte[] body, boolean withCredentials,
      Callback callback) {
    // URL and credentials are read on the calling thread when the request is made, so later
    // settings changes don't affect it.
    String url = preferencesService.getApiUrl() + path;
    String credentials = Base64.getEncoder().encodeToString(
        (preferencesService.getProfile(PreferencesService.EMAIL) + ":"
            + preferencesService.getProfile(PreferencesService.PASSWORD))
            .getBytes(StandardCharsets.UTF_8));
    executor.execute(() -> {
      // Any exception, even after the status was read, ends with status 0 and an empty body.
      int status = 0;
      byte[] result = new byte[0];
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (withCredentials) {
          connection.setRequestProperty("Authorization", "Basic " + credentials);
        }
        if (body != null) {
          connection.setDoOutput(true);
          try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
          }
        }
        status = connection.getResponseCode();
        // The error stream may be null, and then the body stays empty.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        if (in != null) {
          try (in) {
            result = in.readAllBytes();
          }
        }
      } catch (Exception e) {
        status = 0;
      }
      // Copied into final locals for the lambda.
      int finalStatus = status;
      byte[] finalResult = result;
      mainHandler.post(() -> callback.onResult(finalStatus, finalResult));
    });
  }
}
