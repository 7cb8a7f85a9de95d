/*
 * Robolectric tests of the MzgsLib helper library: starting activities with extras, preferences,
 * store and toast helpers, view colour and size helpers, asset reading, the MzgsWeb wrapper,
 * MzgsDialog and MzgsTimer. Main builds a set-up MyActivity to host a helper. Say returns a
 * callback that counts its calls in a one-element array, which the test reads afterwards.
 */
package com.zaltelin.MzgsLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ralravan.riyazussalihin.Bookmarks;
import com.ralravan.riyazussalihin.MyActivity;
import com.ralravan.riyazussalihin.Okuma;
import com.ralravan.riyazussalihin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MzgsLibTest {

    static MyActivity Main(Intent intent) {
        return Robolectric.buildActivity(MyActivity.class, intent).setup().get();
    }

    /**
     * The counter is an int array so the anonymous Callable can change a value the test still
     * holds.
     */
    static Callable<Void> Say(final int[] count) {
        return new Callable<Void>() {
            @Override
            public Void call() {
                count[0]++;
                return null;
            }
        };
    }

    @Test
    public void OpenActivityPassesExtrasAndFinishesOnlyWhenAsked() {
        MyActivity other = Main(null);
        // The final false asks OpenActivity not to finish the caller. The intent then carries both
        // extras and no flags.
        new MzgsLib(other).OpenActivity(Bookmarks.class, new String[]{"a", "b"}, new String[]{"1", "2"}, false);
        Intent opened = shadowOf(other).getNextStartedActivity();
        assertEquals("2", opened.getStringExtra("b"));
        assertEquals(0, opened.getFlags());
        assertFalse(other.isFinishing());

        // MzgsLib is also an activity. When it is started with a url extra,
        // GetStringFromLastActivity reads that extra from its own intent.
        MzgsLib own = Robolectric.buildActivity(MzgsLib.class, new Intent().putExtra("url", "bolum1.htm")).setup().get();
        assertEquals("bolum1.htm", own.GetStringFromLastActivity("url"));
    }

    @Test
    public void PreferencesRoundTripWithDefaults() {
        MzgsLib m = new MzgsLib(Main(null));
        // Missing keys read as 0, the empty string and false. Values saved through one helper are
        // read by another built on a different activity, so both use one preference store.
        assertEquals(0, m.GetInt("i"));
        assertEquals("", m.GetString("s"));
        assertFalse(m.GetBoolean("b"));
        m.SaveFloat("f", 1.5f);
        m.SaveBoolean("b", true);

        MzgsLib again = new MzgsLib(Main(null));
        assertEquals(1.5f, again.GetFloat("f"), 0f);
        assertTrue(again.GetBoolean("b"));
    }

    @Test
    public void RateOpensStorePageAndShowTextToasts() {
        MyActivity main = Main(null);
        MzgsLib m = new MzgsLib(main);
        m.Rate();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(m.MarketUrl(), store.getDataString());
        m.ShowText("merhaba");
        assertEquals("merhaba", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void ViewHelpersSetColorsAndDpSizes() {
        Okuma okuma = Robolectric.buildActivity(Okuma.class).setup().get();
        MzgsLib m = new MzgsLib(okuma);
        m.SetColor(R.id.txtAra, "#336699");
        assertEquals(Color.parseColor("#336699"), m.TextBox(R.id.txtAra).getCurrentTextColor());
        m.SetBackground(R.id.ust_layout, "#102030");
        assertEquals(Color.parseColor("#102030"), ((ColorDrawable) m.MzgsView(R.id.ust_layout).getBackground()).getColor());

        m.SetPadding(R.id.ust_layout, 7, 2);
        assertEquals(11, m.MzgsView(R.id.ust_layout).getPaddingLeft());
        assertEquals(3, m.MzgsView(R.id.ust_layout).getPaddingTop());
        m.SetMargin(R.id.txtAra, 4);
        assertEquals(6, ((LinearLayout.LayoutParams) m.MzgsView(R.id.txtAra).getLayoutParams()).bottomMargin);
    }

    @Test
    public void AssetsAndListHelpers() {
        MzgsLib m = new MzgsLib(Main(null));
        // ReadFile reads from the assets. A missing file gives the empty string rather than
        // throwing.
        String page = m.ReadFile("bolum2.htm");
        assertTrue(page.startsWith("<html><head>"));
        assertEquals("", m.ReadFile("yok.htm"));
        // A name whose only dot is at the start has no extension; otherwise the part after the
        // last dot is returned, as "txt" from "a.b.txt".
        assertEquals("", MzgsLib.GetFileExt(".hidden"));
        assertEquals("txt", MzgsLib.GetFileExt("a.b.txt"));
        assertEquals(Arrays.asList("a", "b"), MzgsLib.ArrayToList(new String[]{"a", "b"}));
    }

    @Test
    public void MzgsWebColorsForwardAndScroll() {
        Okuma okuma = Robolectric.buildActivity(Okuma.class).setup().get();
        MzgsWeb web = new MzgsWeb(okuma, R.id.webView);
        WebView view = web.webView;

        // SetColors takes the background first and the text colour second: the page gets
        // background #000000 and color #ffffff, and the given body comes last.
        web.SetColors("#000000", "#ffffff");
        web.LoadHtml("metin");
        String html = shadowOf(view).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("color:#ffffff") && html.contains("background:#000000") && html.endsWith("metin"));

        // With two history entries the view is on the second. GoBack moves to the first, GoForward
        // returns, and a second GoForward has nowhere to go and returns false.
        shadowOf(view).pushEntryToHistory("file:///android_asset/konu.htm");
        shadowOf(view).pushEntryToHistory("file:///android_asset/bolum1.htm");
        assertTrue(web.GoBack());
        assertTrue(web.GoForward());
        assertFalse(web.GoForward());

        view.scrollTo(0, 10);
        // With no page load reported, GoToScroll(0) leaves the view at 10 even after two seconds
        // have passed.
        web.GoToScroll(0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(10, web.GetScrollY());
    }

    @Test
    public void DialogButtonsRunTheirCallbacks() {
        int[] cancelled = {0};
        MzgsDialog dialog = new MzgsDialog(Main(null));
        dialog.title = "Başlık";
        dialog.positiveButtonText = "Kaydet";
        dialog.negativeButtonText = "İptal";
        dialog.negativeButtonClick = Say(cancelled);
        dialog.Show();
        // The negative button runs negativeButtonClick once and closes the dialog. Idling lets the
        // work posted by the click run.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, cancelled[0]);
        assertFalse(dialog.isShowing());

        // The same dialog can be shown again, and its positive button closes it without touching
        // the negative counter.
        dialog.Show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, cancelled[0]);
    }

    @Test
    public void TimerTicksAndFinishes() {
        int[] ticks = {0};
        int[] finished = {0};
        // A 3000 ms timer with 1000 ms ticks, run for 4 seconds, ticks at least twice and then
        // calls finishFunc exactly once.
        MzgsTimer timer = new MzgsTimer(3000, 1000);
        timer.tickFunc = Say(ticks);
        timer.finishFunc = Say(finished);
        timer.Start();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(ticks[0] >= 2);
        assertEquals(1, finished[0]);
    }
}
