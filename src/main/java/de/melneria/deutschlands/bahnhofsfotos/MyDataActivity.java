/*
 * Edits the profile kept in the settings, using nickname, email and password fields and a license
 * spinner, each prefilled from the stored values. Save requires a nickname, stores all four
 * values, then posts the nickname and license to the API and reports the answer. Log out calls the
 * settings' logout and clears the password field.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import android.os.Bundle;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

import java.util.Arrays;

import jakarta.inject.Inject;

/**
 * The user's profile: Save keeps it in the settings and sends it to the API; log out forgets the
 * credentials.
 */
public class MyDataActivity extends ComponentActivity {
  @Inject
  PreferencesService preferencesService;

  @Inject
  RSAPIClient rsapiClient;

  /**
   * Set before the field() calls, which add their views to it. Those calls therefore fix the order
   * nickname, email, password, with the license spinner after them.
   */
  private LinearLayout layout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((MyDataActivity_GeneratedInjector) new ActivityComponentManager(this).generatedComponent())
        .injectMyDataActivity(this);
    super.onCreate(savedInstanceState);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    EditText nickname = field(R.string.nickname, PreferencesService.NICKNAME);
    EditText email = field(R.string.email, PreferencesService.EMAIL);
    EditText password = field(R.string.password, PreferencesService.PASSWORD);
    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    String[] licenses = getResources().getStringArray(R.array.licenses);
    Spinner license = new Spinner(this);
    license.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
        licenses));
    // indexOf gives -1 for a stored license that is not in the array, or when none is stored, so
    // the first license is selected then.
    license.setSelection(Math.max(0, Arrays.asList(licenses)
        .indexOf(preferencesService.getProfile(PreferencesService.LICENSE))));
    layout.addView(license);
    Button save = new Button(this);
    save.setText(R.string.save);
    save.setOnClickListener(view -> {
      String name = nickname.getText().toString().trim();
      if (name.isEmpty()) {
        Toast.makeText(this, R.string.empty_nickname, Toast.LENGTH_LONG).show();
        return;
      }
      // The password is stored as typed; nickname and email are trimmed.
      preferencesService.setProfile(name, email.getText().toString().trim(),
          password.getText().toString(), license.getSelectedItem().toString());
      // Status 401 means the credentials were refused; any 2xx means accepted (status / 100 == 2,
      // e.g. 201 / 100 = 2); everything else is a server error. The settings were already saved
      // before this request, whatever its outcome.
      rsapiClient.send("POST", "myProfile" + RSAPIClient.query("nickname", name,
          "license", license.getSelectedItem()), null, (status, body) ->
          Toast.makeText(this, status == 401 ? R.string.credentials_refused
              : status / 100 == 2 ? R.string.profile_accepted : R.string.server_error,
              Toast.LENGTH_LONG).show());
    });
    Button logout = new Button(this);
    logout.setText(R.string.logout);
    logout.setOnClickListener(view -> {
      preferencesService.logout();
      // Only the password field is emptied; nickname and email stay shown.
      password.setText("");
      Toast.makeText(this, R.string.logged_out, Toast.LENGTH_LONG).show();
    });
    layout.addView(save);
    layout.addView(logout);
    setContentView(layout);
  }

  /**
   * Creates an input with the given hint and the value stored under key, and appends it to layout,
   * so layout must already exist.
   */
  private EditText field(int hint, String key) {
    EditText field = new EditText(this);
    field.setHint(hint);
    field.setText(preferencesService.getProfile(key));
    layout.addView(field);
    return field;
  }
}
