/*
 * Fetches the inbox from the API once when created and lists each upload as a line built from its
 * title and country. A failed request and an empty list are told apart. A null parse result shows
 * a server error, and an array with no entries shows the empty-inbox message; in both cases the
 * list stays without an adapter.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.inject.Inject;

/**
 * The public list of uploads waiting for review.
 */
public class InboxActivity extends ComponentActivity {
  @Inject
  RSAPIClient rsapiClient;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((InboxActivity_GeneratedInjector) new ActivityComponentManager(this).generatedComponent())
        .injectInboxActivity(this);
    super.onCreate(savedInstanceState);
    ListView list = new ListView(this);
    setContentView(list);
    // The empty list is already on screen while this request runs.
    rsapiClient.get("inbox", (status, body) -> {
      JSONArray uploads = (JSONArray) RSAPIClient.json(status, body);
      if (uploads == null || uploads.length() == 0) {
        Toast.makeText(this, uploads == null ? R.string.server_error : R.string.inbox_empty,
            Toast.LENGTH_LONG).show();
        return;
      }
      List<String> labels = new ArrayList<>();
      for (int i = 0; i < uploads.length(); i++) {
        JSONObject upload = uploads.optJSONObject(i);
        labels.add(getString(R.string.inbox_entry, upload.optString("title"),
            upload.optString("country")));
      }
      list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
    });
  }
}
