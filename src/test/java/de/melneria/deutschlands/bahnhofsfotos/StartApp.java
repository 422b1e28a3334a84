package de.melneria.deutschlands.bahnhofsfotos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as it runs here: in Robolectric, from its launcher activity, against the API of
 * the settings (by default the stub on http://localhost:8080/). Prints what the launcher shows,
 * or the screen it opens in its place. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    // MainActivity may finish at once and start another screen in its place, such as the intro
    // slider while the intro is unseen. Only that one hop is followed, and it is built from the
    // started intent so its extras reach it.
    Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
    Intent next = shadowOf(screen).getNextStartedActivity();
    if (screen.isFinishing() && next != null) {
      screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
          .asSubclass(Activity.class), next).setup().get();
    }
    System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
    print(screen.findViewById(android.R.id.content));
  }

  private static void print(View view) {
    // This check must come before the ViewGroup one, since an AdapterView is a ViewGroup whose
    // children are only the rows laid out, not all items.
    if (view instanceof AdapterView<?> list) {
      for (int i = 0; i < list.getCount(); i++) {
        System.out.println("- " + list.getItemAtPosition(i));
      }
    } else if (view instanceof ViewGroup group) {
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i));
      }
    } else if (view instanceof TextView text && view.getVisibility() == View.VISIBLE) {
      System.out.println("[" + text.getText() + "]");
    }
  }
}
