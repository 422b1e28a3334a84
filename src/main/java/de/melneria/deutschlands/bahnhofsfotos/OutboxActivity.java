/*
 * Lists the upload records from the database with their title and state through a cursor adapter.
 * A long tap deletes the row by its id and swaps in a fresh cursor. The refresh menu item sends
 * the values from column 1 of the records to the API, then writes each returned state back by id
 * before swapping the cursor again.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.melneria.deutschlands.bahnhofsfotos.db.DbAdapter;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.inject.Inject;

/**
 * The user's recorded uploads and reports with their state; refresh asks the API for the current
 * states, a long tap deletes an entry.
 */
public class OutboxActivity extends ComponentActivity {
  @Inject
  DbAdapter dbAdapter;

  @Inject
  RSAPIClient rsapiClient;

  private SimpleCursorAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((OutboxActivity_GeneratedInjector) new ActivityComponentManager(this).generatedComponent())
        .injectOutboxActivity(this);
    super.onCreate(savedInstanceState);
    ListView list = new ListView(this);
    // The adapter needs the cursor's _id column; its values arrive as id in the long-click
    // listener.
    adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2,
        dbAdapter.getUploads(), new String[] {"title", "state"},
        new int[] {android.R.id.text1, android.R.id.text2}, 0);
    list.setAdapter(adapter);
    list.setOnItemLongClickListener((parent, view, position, id) -> {
      dbAdapter.deleteUpload(id);
      // changeCursor closes the old cursor, so each swap leaves only the newest one open.
      adapter.changeCursor(dbAdapter.getUploads());
      return true;
    });
    setContentView(list);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // This is the only item, so any selection in onOptionsItemSelected means refresh.
    menu.add(R.string.refresh);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    List<String> ids = new ArrayList<>();
    // This cursor is only read for ids, so try-with-resources closes it at once. For example, ids
    // a and b become "a,b".
    try (Cursor uploads = dbAdapter.getUploads()) {
      while (uploads.moveToNext()) {
        ids.add(uploads.getString(1));
      }
    }
    rsapiClient.send("GET", "userInbox" + RSAPIClient.query("ids", String.join(",", ids)), null,
        (status, body) -> {
          // Null means the request or parsing failed; the stored states then stay unchanged.
          JSONArray states = (JSONArray) RSAPIClient.json(status, body);
          if (states == null) {
            Toast.makeText(this, R.string.server_error, Toast.LENGTH_LONG).show();
            return;
          }
          for (int i = 0; i < states.length(); i++) {
            JSONObject state = states.optJSONObject(i);
            dbAdapter.updateState(state.optLong("id"), state.optString("state"));
          }
          adapter.changeCursor(dbAdapter.getUploads());
        });
    return true;
  }
}
