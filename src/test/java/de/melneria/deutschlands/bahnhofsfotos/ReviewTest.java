/*
 * Follows one upload from the stub's inbox through a reviewer's acceptance to the outbox state and
 * the high score, then deletes the local record.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReviewTest extends AppTest {

  @Test
  public void anAcceptedUploadLeavesTheInboxAndCountsInOutboxAndHighScore() throws Exception {
    MainActivity main = refreshed();
    InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
    // Before any upload the inbox answer is empty.
    untilToast(inbox, R.string.inbox_empty);
    main.preferencesService.setProfile("Al", "al@example.org", "secret", "CC0 1.0");
    // The stub gets Al's nickname and upload directly, and the local row mirrors what record
    // stores: remote id 1, state REVIEW.
    call("POST", "myProfile?nickname=Al");
    call("POST", "photoUpload?country=de&stationId=8000207");
    main.dbAdapter.insertUpload(main.dbAdapter.getStation("de", "8000207"), null, "", 1, "REVIEW");

    InboxActivity inbox2 = Robolectric.buildActivity(InboxActivity.class).setup().get();
    until(() -> ((ListView) view(inbox2)).getCount() == 1);
    assertEquals("Köln Hbf (de)", ((ListView) view(inbox2)).getItemAtPosition(0));

    OutboxActivity outbox = Robolectric.buildActivity(OutboxActivity.class).setup().get();
    ListView list = view(outbox);
    // The stub accepts upload 1; menu item 0 must refresh states so column 3, the state in
    // getUploads, becomes ACCEPTED.
    call("POST", "review?id=1&accept=true");
    shadowOf(outbox).clickMenuItem(0);
    until(() -> ((Cursor) list.getItemAtPosition(0)).getString(3).equals("ACCEPTED"));

    HighScoreActivity highScore = Robolectric.buildActivity(HighScoreActivity.class).setup().get();
    ListView ranking = view(highScore, 1);
    until(() -> ranking.getCount() == 3);
    // Al and ben tie at one photo and share rank 2.
    assertEquals("1. anna (2)", ranking.getItemAtPosition(0));
    assertEquals("2. Al (1)", ranking.getItemAtPosition(1));
    assertEquals("2. ben (1)", ranking.getItemAtPosition(2));

    // A long click deletes the row.
    list.getOnItemLongClickListener().onItemLongClick(list, null, 0, list.getItemIdAtPosition(0));
    assertEquals(0, list.getCount());
  }
}
