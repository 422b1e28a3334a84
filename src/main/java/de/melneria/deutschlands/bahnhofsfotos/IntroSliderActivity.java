/*
 * Shows the intro pages one at a time. Next advances through the page array and hides itself on
 * the last page. Done, offered on every page, records the intro as seen, opens the main list and
 * closes this screen so back does not return to it.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

import jakarta.inject.Inject;

/**
 * The intro on the first start: pages of text with next and done; done records that the intro
 * was seen and opens the station list.
 */
public class IntroSliderActivity extends ComponentActivity {
  @Inject
  PreferencesService preferencesService;

  /**
   * Index of the page on screen, starting at the first.
   */
  private int page;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((IntroSliderActivity_GeneratedInjector) new ActivityComponentManager(this).generatedComponent())
        .injectIntroSliderActivity(this);
    super.onCreate(savedInstanceState);
    String[] pages = getResources().getStringArray(R.array.intro_pages);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    TextView text = new TextView(this);
    text.setText(pages[0]);
    Button next = new Button(this);
    next.setText(R.string.next);
    next.setOnClickListener(view -> {
      text.setText(pages[++page]);
      // With three pages, the first tap shows index 1 and keeps next visible (2 < 3); the second
      // shows index 2 and hides it (3 < 3 is false).
      next.setVisibility(page + 1 < pages.length ? View.VISIBLE : View.GONE);
    });
    Button done = new Button(this);
    done.setText(R.string.done);
    done.setOnClickListener(view -> {
      preferencesService.setIntroSeen();
      startActivity(new Intent(this, MainActivity.class));
      finish();
    });
    layout.addView(text);
    layout.addView(next);
    layout.addView(done);
    setContentView(layout);
  }
}
