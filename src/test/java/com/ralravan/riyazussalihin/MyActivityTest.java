/*
 * Robolectric tests of the main menu. Before each test, Ac builds a fresh MyActivity; the test
 * presses one labelled button and reads the intent it started through Acilan. The read and resume
 * buttons also finish the menu, and their intent is passed to a new Okuma to check which page and
 * scroll it opens.
 */
package com.ralravan.riyazussalihin;

import static com.ralravan.riyazussalihin.Ekran.Bas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltelin.MzgsLib.MzgsLib;
import com.zaltelin.MzgsLib.MzgsWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    /**
     * Rebuilt by Ac before each test.
     */
    MyActivity main;

    @Before
    public void Ac() {
        main = Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    Intent Acilan() {
        // getNextStartedActivity returns and removes the oldest started intent not yet read, so
        // each call sees the next intent in order.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void OkuOpensContentsAndFinishesMainScreen() {
        // The menu hides its action bar under the default theme. Below, a theme without an action
        // bar makes getActionBar return null, and setup must still succeed.
        assertFalse(main.getActionBar().isShowing());
        Bas(main, "Oku");
        Intent intent = Acilan();
        assertEquals(Okuma.class.getName(), intent.getComponent().getClassName());
        assertTrue(main.isFinishing());

        Okuma okuma = Robolectric.buildActivity(Okuma.class, intent).setup().get();
        assertEquals("file:///android_asset/konu.htm", shadowOf(okuma.web.webView).getLastLoadedUrl());

        ActivityController<MyActivity> noBar = Robolectric.buildActivity(MyActivity.class);
        // The theme is set before setup so it is in force when the activity's window is created.
        noBar.get().setTheme(android.R.style.Theme_Holo_Light_NoActionBar);
        assertNull(noBar.setup().get().getActionBar());
    }

    @Test
    public void SonYerReloadsSavedPageAndScroll() {
        MzgsLib m = new MzgsLib(main);
        // Seeds the same preference keys MzgsWeb uses for the last page and scroll, so Son Yer has
        // a page and a scroll of 300 to restore.
        m.SaveString(MzgsWeb.lastUrlKey, "file:///android_asset/bolum1.htm");
        m.SaveInt(MzgsWeb.scrollKey, 300);
        Bas(main, "Son Yer");
        assertTrue(main.isFinishing());

        Okuma okuma = Robolectric.buildActivity(Okuma.class, Acilan()).setup().get();
        assertEquals("file:///android_asset/bolum1.htm", okuma.web.GetUrl());
        Ekran.SayfaYuklendi(okuma.web.webView);
        assertEquals(300, okuma.web.GetScrollY());
    }

    @Test
    public void DigerUygulamalarOpensDeveloperPage() {
        Bas(main, "Diğer Uygulamalar");
        Intent intent = Acilan();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample Developer", intent.getDataString());
    }

    @Test
    public void OneriOpensEmailChooser() {
        Bas(main, "Öneri");
        Intent chooser = Acilan();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The suggestion button wraps an email intent in a chooser. The inner SENDTO intent
        // carries a mailto address and a subject built from two string resources.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("feedback@mail.example", email.getData().getSchemeSpecificPart());
        assertEquals(main.getString(R.string.app_name) + main.getString(R.string.recommand),
                email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void PaylasSharesStoreUrl() {
        Bas(main, "Paylaş");
        // Sharing also goes through a chooser. The inner intent's text joins the app name, a
        // download phrase and the app's store address.
        Intent share = Acilan().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.app_name) + main.getString(R.string.downloadforandroid)
                        + "https://play.google.com/store/apps/details?id=com.ralravan.riyazussalihin",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
