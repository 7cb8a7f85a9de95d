/*
 * Robolectric tests of the bookmark flow: opening the list from the main and reader screens,
 * saving bookmarks through the add dialog, and choosing one to reopen the reader at its stored
 * page and scroll. Buttons are pressed by their visible text through Ekran.Bas, and saved rows are
 * read back with Bookmark.listAll.
 */
package com.ralravan.riyazussalihin;

import static com.ralravan.riyazussalihin.Ekran.Bas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    /**
     * Each screen must start Bookmarks while staying alive itself; isFinishing stays false on
     * both.
     */
    @Test
    public void YerImleriAndReaderButtonOpenBookmarksAndStayOpen() {
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        Bas(main, "Yer İmleri");
        assertEquals(Bookmarks.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.isFinishing());

        Okuma okuma = Robolectric.buildActivity(Okuma.class).setup().get();
        Bas(okuma, "Yer İmleri");
        assertEquals(Bookmarks.class.getName(), shadowOf(okuma).getNextStartedActivity().getComponent().getClassName());
        assertFalse(okuma.isFinishing());
    }

    /**
     * Presses the add button, types the title into the dialog's view (an EditText), then confirms.
     * Idling the main looper runs the work posted by the click before the caller reads the store.
     */
    void YerImiEkle(Okuma okuma, String title) {
        Bas(okuma, "Yer İmi Ekle");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(title);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void AddBookmarkSavesTitleUrlScrollAndDate() {
        Okuma okuma = Robolectric.buildActivity(Okuma.class).setup().get();
        // Scrolling to 120 before saving lets the test check that the bookmark records the web
        // view's current scrollY.
        okuma.web.webView.scrollTo(0, 120);
        YerImiEkle(okuma, "İlk");
        // An empty title is still stored as its own row, so the second saved row has an empty
        // title.
        YerImiEkle(okuma, "");

        List<Bookmark> saved = Bookmark.listAll(Bookmark.class);
        assertEquals(2, saved.size());
        assertEquals("İlk", saved.get(0).title);
        assertEquals("file:///android_asset/konu.htm", saved.get(0).url);
        assertEquals(120, saved.get(0).pos);
        // The date must have two digits, a month word, a four-digit year, an "@" and then hours
        // and minutes.
        assertTrue(saved.get(0).date.matches("\\d\\d .+ \\d{4} @ \\d\\d:\\d\\d"));
        assertEquals("", saved.get(1).title);
    }

    @Test
    public void ChoosingABookmarkOpensReaderAtItsPlace() {
        // The second bookmark, with scroll 700, is the one chosen below, so picking the wrong
        // index would give bolum1 and 40 instead.
        new Bookmark("Bir", "file:///android_asset/bolum1.htm", 40, "01 Oca 2026 @ 10:00").save();
        new Bookmark("İki", "file:///android_asset/bolum2.htm", 700, "02 Oca 2026 @ 11:00").save();

        Bookmarks bookmarks = Robolectric.buildActivity(Bookmarks.class).setup().get();
        ListView liste = bookmarks.findViewById(R.id.liste);
        assertEquals(2, liste.getAdapter().getCount());
        // populateItems lays out the list rows so that getChildAt can reach the second row and its
        // text2, which shows the date.
        shadowOf(liste).populateItems();
        TextView date = liste.getChildAt(1).findViewById(android.R.id.text2);
        assertEquals("02 Oca 2026 @ 11:00", date.getText().toString());

        shadowOf(liste).performItemClick(1);
        Intent intent = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals("yerimi", intent.getStringExtra("nerden"));

        // The started intent is handed to a new reader, the same way it would be delivered to a
        // launched activity.
        Okuma okuma = Robolectric.buildActivity(Okuma.class, intent).setup().get();
        assertEquals("file:///android_asset/bolum2.htm", okuma.web.GetUrl());
        // The scroll is checked only after the page is reported started and finished.
        Ekran.SayfaYuklendi(okuma.web.webView);
        assertEquals(700, okuma.web.GetScrollY());
    }
}
