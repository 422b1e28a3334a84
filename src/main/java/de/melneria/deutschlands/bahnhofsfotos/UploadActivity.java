/*
 * Lets a user pick a photo for one station and upload it. The menu either opens the system picker,
 * whose result photoChosen keeps as bytes, or calls upload, which checks for credentials and a
 * photo, builds the query from the form and sends the bytes; record turns the API's answer into a
 * local row and a toast.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.melneria.deutschlands.bahnhofsfotos.databinding.UploadBinding;
import de.melneria.deutschlands.bahnhofsfotos.db.DbAdapter;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

import org.json.JSONObject;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import jakarta.inject.Inject;

/**
 * Uploads a photo chosen with the system's picker for a station, with the fields of the upload
 * layout, and records the upload with the API's answer.
 */
public class UploadActivity extends ComponentActivity {
  @Inject
  DbAdapter dbAdapter;

  @Inject
  PreferencesService preferencesService;

  @Inject
  RSAPIClient rsapiClient;

  /**
   * Registered as a field so it exists before the activity starts, which AndroidX requires; a
   * cancelled pick delivers null to photoChosen.
   */
  private final ActivityResultLauncher<String> picker =
      registerForActivityResult(new ActivityResultContracts.GetContent(), this::photoChosen);
  private UploadBinding binding;
  private DbAdapter.Station station;
  private List<String[]> countries;
  private byte[] photo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((UploadActivity_GeneratedInjector) new ActivityComponentManager(this).generatedComponent())
        .injectUploadActivity(this);
    // Injection runs before this, so dbAdapter is ready for the station lookup; station must be
    // non-null since its title is read next.
    super.onCreate(savedInstanceState);
    station = DetailsActivity.station(this, dbAdapter);
    setTitle(station.title);
    binding = UploadBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    countries = dbAdapter.getCountries();
    List<String> names = new ArrayList<>();
    int selected = 0;
    // selected is the spinner index of the station's country: with [de Deutschland, ch Schweiz]
    // and country ch, names has size 1 when ch matches, so 1; no match keeps 0.
    for (String[] country : countries) {
      if (country[0].equals(station.country)) {
        selected = names.size();
      }
      names.add(country[1]);
    }
    binding.spCountries.setAdapter(new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_dropdown_item, names));
    binding.spCountries.setSelection(selected);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Ids 0 and 1 are what onOptionsItemSelected tells apart; any id but 0 uploads.
    menu.add(Menu.NONE, 0, 0, R.string.choose_photo);
    menu.add(Menu.NONE, 1, 1, R.string.upload);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == 0) {
      picker.launch("image/*");
    } else {
      upload();
    }
    return true;
  }

  private void photoChosen(Uri uri) {
    if (uri == null) {
      return;
    }
    // A failed read, or a null stream, keeps any earlier photo and only shows the toast.
    try (InputStream in = getContentResolver().openInputStream(uri)) {
      photo = in.readAllBytes();
    } catch (Exception e) {
      Toast.makeText(this, R.string.no_photo_chosen, Toast.LENGTH_LONG).show();
      return;
    }
    // Decodes only the size, not the pixels; wider than twice the height counts as a panorama, so
    // 3000×1000 shows the hint and 2000×1000 does not.
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(photo, 0, photo.length, bounds);
    binding.txtPanorama.setVisibility(bounds.outWidth > 2 * bounds.outHeight ? View.VISIBLE
        : View.GONE);
  }

  private void upload() {
    // Credentials are checked before the photo, so without a user the no-user toast wins even when
    // no photo was chosen.
    if (!preferencesService.hasUser()) {
      Toast.makeText(this, R.string.no_user, Toast.LENGTH_LONG).show();
      return;
    }
    if (photo == null) {
      Toast.makeText(this, R.string.no_photo_chosen, Toast.LENGTH_LONG).show();
      return;
    }
    String comment = binding.etComment.getText().toString();
    // Spinner positions match the indices of countries from onCreate; active is true for the first
    // spActive entry. Example:
    // photoUpload?country=de&stationId=8000207&comment=Neues+Foto&active=true&specialLicense=false.
    String path = "photoUpload" + RSAPIClient.query(
        "country", countries.get(binding.spCountries.getSelectedItemPosition())[0],
        "stationId", station.id, "comment", comment,
        "active", binding.spActive.getSelectedItemPosition() == 0,
        "specialLicense", binding.cbSpecialLicense.isChecked());
    // query always starts with '?', so the checksum can follow with '&'.
    if (binding.cbChecksum.isChecked()) {
      path += "&checksum=" + md5(photo);
    }
    // The callback runs on the main thread; null as problem type marks this row as a photo upload.
    rsapiClient.send("POST", path, photo,
        (status, body) -> record(this, dbAdapter, station, null, comment, status, body));
  }

  /** The MD5 checksum of the data as 32 hex digits. */
  static String md5(byte[] data) {
    try {
      // Signum 1 keeps the number non-negative and %032x restores leading zeros, so a digest
      // starting with a zero byte still gives 32 digits.
      return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
          .digest(data)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Records an upload (problemType null) or a problem report with the API's id and state and tells
   * the answer; a refused one is told and not recorded.
   */
  static void record(Activity activity, DbAdapter dbAdapter, DbAdapter.Station station,
      String problemType, String comment, int status, byte[] body) {
    // Null for a non-2xx status, including 0 when the server was unreachable, or for a body that
    // isn't JSON.
    JSONObject answer = (JSONObject) RSAPIClient.json(status, body);
    if (answer == null) {
      Toast.makeText(activity, activity.getString(R.string.not_sent, status), Toast.LENGTH_LONG)
          .show();
      return;
    }
    // A missing id becomes 0 and a missing state an empty string.
    dbAdapter.insertUpload(station, problemType, comment, answer.optLong("id"),
        answer.optString("state"));
    Toast.makeText(activity, activity.getString(R.string.sent, answer.optString("state")),
        Toast.LENGTH_LONG).show();
  }
}
