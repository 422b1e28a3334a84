/*
 * Shows a spinner of problem types and a comment field for the station named by the intent extras,
 * and sends the report as a POST with the station, type and comment. Before sending, it checks for
 * a non-empty comment and then for a saved user, and shows a message for the first check that
 * fails. The response goes to UploadActivity.record along with the station, type and comment.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.melneria.deutschlands.bahnhofsfotos.db.DbAdapter;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

import jakarta.inject.Inject;

/**
 * Reports a problem of a type, with a comment, about a station.
 */
public class ProblemReportActivity extends ComponentActivity {
  @Inject
  DbAdapter dbAdapter;

  @Inject
  PreferencesService preferencesService;

  @Inject
  RSAPIClient rsapiClient;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((ProblemReportActivity_GeneratedInjector) new ActivityComponentManager(this)
        .generatedComponent()).injectProblemReportActivity(this);
    super.onCreate(savedInstanceState);
    // Uses the same country and id extras that DetailsActivity.intent writes.
    DbAdapter.Station station = DetailsActivity.station(this, dbAdapter);
    setTitle(station.title);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    Spinner type = new Spinner(this);
    type.setAdapter(ArrayAdapter.createFromResource(this, R.array.problem_types,
        android.R.layout.simple_spinner_dropdown_item));
    EditText comment = new EditText(this);
    comment.setHint(R.string.comment);
    Button send = new Button(this);
    send.setText(R.string.send);
    send.setOnClickListener(view -> {
      // Trimmed, so a comment of only spaces counts as empty.
      String text = comment.getText().toString().trim();
      // Read at tap time, so the type chosen last is the one sent.
      String problemType = type.getSelectedItem().toString();
      if (text.isEmpty()) {
        Toast.makeText(this, R.string.empty_comment, Toast.LENGTH_LONG).show();
      } else if (!preferencesService.hasUser()) {
        Toast.makeText(this, R.string.no_user, Toast.LENGTH_LONG).show();
      } else {
        // All values travel in the query string; the body is null.
        rsapiClient.send("POST", "reportProblem" + RSAPIClient.query("country", station.country,
            "stationId", station.id, "type", problemType, "comment", text), null,
            (status, body) -> UploadActivity.record(this, dbAdapter, station, problemType, text,
                status, body));
      }
    });
    layout.addView(type);
    layout.addView(comment);
    layout.addView(send);
    setContentView(layout);
  }
}
