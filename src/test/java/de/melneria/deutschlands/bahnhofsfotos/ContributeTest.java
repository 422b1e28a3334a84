/*
 * Drives the contribution screens against the stub server: a station's details, the profile form,
 * a photo upload and a problem report. Views are reached by child index within each layout, so
 * reordering a layout breaks these tests; the stub decides which credentials are accepted and what
 * state an upload gets.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.melneria.deutschlands.bahnhofsfotos.databinding.UploadBinding;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class ContributeTest extends AppTest {

  @Test
  public void detailsShowTheStationAndWithoutAUserLeadToMyData() throws Exception {
    MainActivity main = refreshed();
    DetailsActivity details = open(main, DetailsActivity.class, "8011160");
    // (?s) lets the pattern span the newlines of the details text.
    assertTrue(((TextView) view(details, 0)).getText().toString()
        .matches("(?s)Berlin Hbf\\nCountry: de\\nPosition: 52.52510, 13.36940\\nPhoto by ben"));
    // The photo loads asynchronously, so wait until it is a bitmap.
    until(() -> ((ImageView) view(details, 1)).getDrawable() instanceof BitmapDrawable);
    // Without a saved user this button leads to the profile screen.
    view(details, 2).performClick();
    assertEquals(MyDataActivity.class.getName(),
        shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    view(details, 4).performClick();
    assertEquals(MapsActivity.class.getName(),
        shadowOf(details).getNextStartedActivity().getComponent().getClassName());

    UploadActivity upload = open(main, UploadActivity.class, "8000207");
    // Uploading without a user stops at the first check in upload, before any photo is needed.
    shadowOf(upload).clickMenuItem(1);
    untilToast(upload, R.string.no_user);
  }

  @Test
  public void aNewUserSavesAProfileUploadsAPhotoAndReportsAProblem() throws Exception {
    MyDataActivity myData = Robolectric.buildActivity(MyDataActivity.class).setup().get();
    // Saving with empty fields is rejected with the nickname toast.
    view(myData, 4).performClick();
    untilToast(myData, R.string.empty_nickname);
    ((EditText) view(myData, 0)).setText("Al");
    ((EditText) view(myData, 1)).setText("al@example.org");
    ((EditText) view(myData, 2)).setText("secret");
    view(myData, 4).performClick();
    untilToast(myData, R.string.profile_accepted);
    // Button 5 must leave no user, checked through hasUser.
    view(myData, 5).performClick();
    assertFalse(myData.preferencesService.hasUser());
    ((EditText) view(myData, 2)).setText("wrong");
    view(myData, 4).performClick();
    untilToast(myData, R.string.credentials_refused);
    ((EditText) view(myData, 2)).setText("secret");
    view(myData, 4).performClick();
    untilToast(myData, R.string.profile_accepted);

    MainActivity main = refreshed();
    DetailsActivity details = open(main, DetailsActivity.class, "8000207");
    // Now that a user is saved, this button starts UploadActivity; its intent is reused to build
    // that screen.
    view(details, 2).performClick();
    Intent uploadIntent = shadowOf(details).getNextStartedActivity();
    UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, uploadIntent)
        .setup().get();
    UploadBinding binding = UploadBinding.bind(view(upload));
    shadowOf(upload).clickMenuItem(1);
    untilToast(upload, R.string.no_photo_chosen);
    // The two resource images sit on either side of the width-over-twice-height rule in
    // photoChosen.
    choose(upload, "panorama.png");
    assertEquals(View.VISIBLE, binding.txtPanorama.getVisibility());
    choose(upload, "photo.png");
    assertEquals(View.GONE, binding.txtPanorama.getVisibility());
    // Station 8000207 is in country de, so onCreate preselected its name.
    assertEquals("Deutschland", binding.spCountries.getSelectedItem());
    binding.etComment.setText("Neues Foto");
    binding.cbChecksum.setChecked(true);
    shadowOf(upload).clickMenuItem(1);
    // REVIEW is the state the stub answers with, shown through record.
    untilToast(upload, R.string.sent, "REVIEW");
    // The stub's inbox, read as user Al, now holds the uploaded station.
    assertTrue(call("GET", "inbox").contains("\"title\":\"Köln Hbf\""));

    view(details, 3).performClick();
    ProblemReportActivity report = Robolectric.buildActivity(ProblemReportActivity.class,
        shadowOf(details).getNextStartedActivity()).setup().get();
    view(report, 2).performClick();
    untilToast(report, R.string.empty_comment);
    ((EditText) view(report, 1)).setText("Gleis 2 fehlt");
    view(report, 2).performClick();
    untilToast(report, R.string.sent, "REVIEW");
    // One row for the upload and one for the problem report.
    assertEquals(2, main.dbAdapter.getUploads().getCount());
  }

  private static void choose(Activity upload, String photo) {
    // Menu id 0 launches the picker; the file URI handed back as its result goes to photoChosen.
    shadowOf(upload).clickMenuItem(0);
    shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent,
        Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("src/test/resources/" + photo))));
  }
}
