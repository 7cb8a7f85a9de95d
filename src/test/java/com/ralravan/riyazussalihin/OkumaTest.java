/*
 * Robolectric tests of the Okuma reader: font zoom, the search bar, home and back, auto scroll,
 * sharing and the load-error page. The web view's shadow, reached through Sayfa, records search
 * calls and reports a 5000-pixel page so scrolling has room. Saved url, scroll and zoom are read
 * back through the reader's MzgsLib preferences.
 */
package com.ralravan.riyazussalihin;

import static com.ralravan.riyazussalihin.Ekran.Bas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.zaltelin.MzgsLib.MzgsWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OkumaTest {

    Okuma okuma;
    WebView web;

    @Before
    public void Ac() {
        okuma = Robolectric.buildActivity(Okuma.class).setup().get();
        web = okuma.web.webView;
    }

    /**
     * Shadow.extract returns the shadow attached to this web view. The cast only works while
     * ShadowWebViewRecorder is the registered WebView shadow.
     */
    ShadowWebViewRecorder Sayfa() {
        return Shadow.extract(web);
    }

    @Test
    public void FontButtonsZoomSaveAndRestore() {
        // The exact values pin the step sizes: one A+ from the start reaches 110, and A+ followed
        // by A- from there ends at 109.
        Bas(okuma, "A+");
        assertEquals(110, web.getSettings().getTextZoom());
        Bas(okuma, "A+");
        Bas(okuma, "A-");
        assertEquals(109, web.getSettings().getTextZoom());

        // A new reader starts at 109, so the zoom is saved and read again when the reader is
        // created.
        Okuma again = Robolectric.buildActivity(Okuma.class).setup().get();
        assertEquals(109, again.web.webView.getSettings().getTextZoom());
    }

    @Test
    public void SearchOpensFindsStepsAndCloses() {
        Bas(okuma, "Ara");
        assertEquals(View.VISIBLE, okuma.findViewById(R.id.ara_lay).getVisibility());
        assertEquals(View.GONE, okuma.findViewById(R.id.ust_layout).getVisibility());

        // With an empty search box, Bul and Sonraki do nothing: no search text is recorded and
        // findNext is never called.
        Bas(okuma, "Bul");
        Bas(okuma, "Sonraki");
        assertNull(Sayfa().found);
        assertEquals(0, Sayfa().forward);

        okuma.m.TextBox(R.id.txtAra).setText("Bölüm");
        Bas(okuma, "Bul");
        // Two Sonraki presses and one Önceki press map to findNext(true) twice and findNext(false)
        // once.
        Bas(okuma, "Sonraki");
        Bas(okuma, "Sonraki");
        Bas(okuma, "Önceki");
        assertEquals("Bölüm", Sayfa().found);
        assertEquals(2, Sayfa().forward);
        assertEquals(1, Sayfa().back);

        // Kapat hides the search bar, brings back the top layout and clears the matches, which
        // resets found to null.
        Bas(okuma, "Kapat");
        assertEquals(View.GONE, okuma.findViewById(R.id.ara_lay).getVisibility());
        assertEquals(View.VISIBLE, okuma.findViewById(R.id.ust_layout).getVisibility());
        assertNull(Sayfa().found);
        Bas(okuma, "Ara");
        // After the bar is reopened, Önceki leaves back at 1, so the closed search is not stepped
        // again.
        Bas(okuma, "Önceki");
        assertEquals(1, Sayfa().back);
    }

    @Test
    public void HomeSavesUrlAndScroll() {
        // The home button must save this scroll together with the current url before it starts
        // MyActivity and finishes.
        web.scrollTo(0, 250);
        Bas(okuma, "Ana Sayfa");
        assertEquals("file:///android_asset/konu.htm", okuma.m.GetString(MzgsWeb.lastUrlKey));
        assertEquals(250, okuma.m.GetInt(MzgsWeb.scrollKey));
        assertEquals(MyActivity.class.getName(), shadowOf(okuma).getNextStartedActivity().getComponent().getClassName());
        assertTrue(okuma.isFinishing());
    }

    @Test
    public void KaydirStartsAndStopsAutoScroll() {
        // Pausing the choreographer stops frame callbacks from running on their own, so scrolling
        // moves only as far as the looper is idled.
        ShadowChoreographer.setPaused(true);
        Bas(okuma, "Kaydır");
        okuma.web.AutoScroll(15, 1);
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        int scrolled = web.getScrollY();
        assertTrue(scrolled > 0 && scrolled < 3999);

        // A second Kaydır stops scrolling: another 150 ms passes and scrollY does not change.
        Bas(okuma, "Kaydır");
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals(scrolled, web.getScrollY());
    }

    @Test
    public void ShareSendsPageTextWithoutMarkup() {
        Bas(okuma, "Paylaş");
        Intent share = shadowOf(okuma).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("1. Birinci Bölüm"));
        // The shared text is the page's text with its markup removed, so no "<" is left.
        assertFalse(text.contains("<"));
    }

    @Test
    public void BackClosesSearchThenGoesBackThenHome() {
        // Two history entries let goBack succeed once. The second back press uses that step and
        // saves bolum1 as the last url.
        shadowOf(web).pushEntryToHistory("file:///android_asset/konu.htm");
        web.loadUrl("file:///android_asset/bolum1.htm");
        shadowOf(web).pushEntryToHistory("file:///android_asset/bolum1.htm");

        Bas(okuma, "Ara");
        // Back presses act in this order: the first closes an open search without touching
        // history, the next goes back in page history, and once that is done the last opens the
        // main menu and finishes the reader.
        okuma.onBackPressed();
        assertFalse(okuma.searchIsVisible);
        assertEquals(View.GONE, okuma.findViewById(R.id.ara_lay).getVisibility());
        assertEquals(0, shadowOf(web).getGoBackInvocations());

        okuma.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals("file:///android_asset/bolum1.htm", okuma.m.GetString(MzgsWeb.lastUrlKey));
        assertFalse(okuma.isFinishing());

        okuma.onBackPressed();
        assertEquals(MyActivity.class.getName(), shadowOf(okuma).getNextStartedActivity().getComponent().getClassName());
        assertTrue(okuma.isFinishing());
    }

    @Test
    public void FailedLoadShowsErrorInRed() {
        // The error is reported straight to the web view client, and the reader's error page is
        // checked through the data of the last loadDataWithBaseURL.
        shadowOf(web).getWebViewClient().onReceivedError(web, -6, "yok", "file:///android_asset/yok.htm");
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Dosya bulunamadı !"));
        assertTrue(html.contains("color:#c60000"));
    }
}
