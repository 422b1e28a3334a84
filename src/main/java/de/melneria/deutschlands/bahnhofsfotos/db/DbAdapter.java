package de.melneria.deutschlands.bahnhofsfotos.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The local database: countries and stations as the API last sent them, and the user's uploads
 * and problem reports with their state. Columns of countries and stations are the API's names.
 */
public class DbAdapter extends SQLiteOpenHelper {

  /** A station as stored; photoUrl is null when it has no photo. */
  public static class Station {
    public String country, id, title, photographer, photoUrl;
    public double lat, lon;
  }

  public DbAdapter(Context context) {
    // Version 1. onCreate runs only when the file does not exist yet.
    super(context, "bahnhofsfotos.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE countries (code TEXT PRIMARY KEY, name TEXT)");
    db.execSQL("CREATE TABLE stations (country TEXT, id TEXT, title TEXT, lat REAL, lon REAL,"
        + " photographer TEXT, photoUrl TEXT, PRIMARY KEY (country, id))");
    // _id only grows, so ordering by it gives the newest first. remote_id is the API's id that
    // updateState matches.
    db.execSQL("CREATE TABLE uploads (_id INTEGER PRIMARY KEY AUTOINCREMENT, remote_id INTEGER,"
        + " country TEXT, station_id TEXT, title TEXT, problem_type TEXT, comment TEXT, state TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  /** Replaces all countries by the API's list. */
  public void insertCountries(JSONArray countries) {
    replace("countries", countries);
  }

  /** Replaces all stations by the API's list. */
  public void insertStations(JSONArray stations) {
    replace("stations", stations);
  }

  /**
   * Deletes and inserts in one transaction. Any failing row, from a duplicate key, an unknown key
   * or an element that isn't an object, rolls everything back and leaves the old rows.
   */
  private void replace(String table, JSONArray rows) {
    SQLiteDatabase db = getWritableDatabase();
    db.beginTransaction();
    try {
      db.delete(table, null, null);
      for (int i = 0; i < rows.length(); i++) {
        JSONObject row = rows.optJSONObject(i);
        ContentValues values = new ContentValues();
        for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
          String key = keys.next();
          // Each JSON key becomes a column of the same name. Values go in as text, and JSON null
          // as NULL.
          values.put(key, row.isNull(key) ? null : row.optString(key));
        }
        db.insertOrThrow(table, null, values);
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /** Code and name of each country, by name. */
  public List<String[]> getCountries() {
    List<String[]> countries = new ArrayList<>();
    try (Cursor c = getReadableDatabase().rawQuery(
        "SELECT code, name FROM countries ORDER BY name", null)) {
      while (c.moveToNext()) {
        countries.add(new String[] {c.getString(0), c.getString(1)});
      }
    }
    return countries;
  }

  /** The stations of the given countries, by title. */
  public List<Station> getStations(Collection<String> countryCodes) {
    // One placeholder per code: two codes give "?,?".
    String marks = String.join(",", Collections.nCopies(countryCodes.size(), "?"));
    return stations("country IN (" + marks + ") ORDER BY title", countryCodes.toArray(new String[0]));
  }

  /**
   * Null when no station has that country and id.
   */
  public Station getStation(String country, String id) {
    List<Station> stations = stations("country = ? AND id = ?", new String[] {country, id});
    return stations.isEmpty() ? null : stations.get(0);
  }

  private List<Station> stations(String where, String[] args) {
    List<Station> stations = new ArrayList<>();
    // where is appended as text, so callers pass fixed SQL and put every value in args.
    try (Cursor c = getReadableDatabase().rawQuery("SELECT country, id, title, lat, lon,"
        + " photographer, photoUrl FROM stations WHERE " + where, args)) {
      while (c.moveToNext()) {
        Station s = new Station();
        s.country = c.getString(0);
        s.id = c.getString(1);
        s.title = c.getString(2);
        s.lat = c.getDouble(3);
        s.lon = c.getDouble(4);
        s.photographer = c.getString(5);
        s.photoUrl = c.getString(6);
        stations.add(s);
      }
    }
    return stations;
  }

  /** Records an upload (problemType null) or a problem report with the API's id and state. */
  public void insertUpload(Station station, String problemType, String comment, long remoteId,
      String state) {
    ContentValues values = new ContentValues();
    values.put("remote_id", remoteId);
    values.put("country", station.country);
    values.put("station_id", station.id);
    values.put("title", station.title);
    values.put("problem_type", problemType);
    values.put("comment", comment);
    values.put("state", state);
    getWritableDatabase().insertOrThrow("uploads", null, values);
  }

  /** All recorded uploads and reports, newest first, with _id, remote_id, title and state. */
  public Cursor getUploads() {
    // The caller closes the cursor. State is column 3.
    return getReadableDatabase().rawQuery(
        "SELECT _id, remote_id, title, state FROM uploads ORDER BY _id DESC", null);
  }

  /**
   * Changes every row with that remote id, and none when none match.
   */
  public void updateState(long remoteId, String state) {
    ContentValues values = new ContentValues();
    values.put("state", state);
    getWritableDatabase().update("uploads", values, "remote_id = ?",
        new String[] {String.valueOf(remoteId)});
  }

  /**
   * By the local _id, not the API's id.
   */
  public void deleteUpload(long id) {
    getWritableDatabase().delete("uploads", "_id = ?", new String[] {String.valueOf(id)});
  }
}
