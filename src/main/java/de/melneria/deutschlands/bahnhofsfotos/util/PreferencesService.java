package de.melneria.deutschlands.bahnhofsfotos.util;

import android.content.Context;
import android.content.SharedPreferences;

import de.melneria.deutschlands.bahnhofsfotos.R;

import java.util.Set;

/**
 * The app's settings: chosen countries, intro seen, the user's profile and credentials, the last
 * map position and the API's base URL.
 */
public class PreferencesService {
  public static final String NICKNAME = "nickname";
  public static final String EMAIL = "email";
  public static final String PASSWORD = "password";
  public static final String LICENSE = "license";
  public static final String API_URL = "api_url";

  private final SharedPreferences prefs;
  private final String defaultApiUrl;

  public PreferencesService(Context context) {
    // The file name "settings" is what AppTest reads and writes too.
    prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    defaultApiUrl = context.getString(R.string.api_url);
  }

  public String getApiUrl() {
    // A saved API_URL overrides the resource default. The tests set it to their stub.
    return prefs.getString(API_URL, defaultApiUrl);
  }

  public Set<String> getCountryCodes() {
    // {"de"} until countries are saved. As with any SharedPreferences set, the returned set is not
    // to be modified.
    return prefs.getStringSet("countries", Set.of("de"));
  }

  public void setCountryCodes(Set<String> countryCodes) {
    prefs.edit().putStringSet("countries", countryCodes).apply();
  }

  public boolean isIntroSeen() {
    return prefs.getBoolean("intro_seen", false);
  }

  public void setIntroSeen() {
    prefs.edit().putBoolean("intro_seen", true).apply();
  }

  /** One field of the user's profile: NICKNAME, EMAIL, PASSWORD or LICENSE; "" when unset. */
  public String getProfile(String key) {
    return prefs.getString(key, "");
  }

  public void setProfile(String nickname, String email, String password, String license) {
    prefs.edit().putString(NICKNAME, nickname).putString(EMAIL, email)
        .putString(PASSWORD, password).putString(LICENSE, license).apply();
  }

  /** Whether credentials are saved, as uploads and reports need them. */
  public boolean hasUser() {
    // Needs both email and password to be non-empty.
    return !getProfile(EMAIL).isEmpty() && !getProfile(PASSWORD).isEmpty();
  }

  public void logout() {
    // Only the password goes, so nickname and email stay and hasUser becomes false.
    prefs.edit().remove(PASSWORD).apply();
  }

  /** Latitude, longitude and zoom of the map when it was last left. */
  public double[] getMapPosition() {
    // Stored as float, about seven significant digits. The defaults apply until a position is
    // saved.
    return new double[] {prefs.getFloat("map_lat", 51.2f), prefs.getFloat("map_lon", 10.4f),
        prefs.getFloat("map_zoom", 6f)};
  }

  public void setMapPosition(double latitude, double longitude, double zoom) {
    prefs.edit().putFloat("map_lat", (float) latitude).putFloat("map_lon", (float) longitude)
        .putFloat("map_zoom", (float) zoom).apply();
  }
}
