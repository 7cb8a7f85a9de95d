/*
 * Shared by the screen tests so they can press buttons by their shown label and fire a web view's
 * load callbacks without loading a real page.
 */
package com.ralravan.riyazussalihin;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a person does on a screen: press the visible button with a word, let a page finish.
 */
class Ekran {

    static void Bas(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text ignoring case and by containment, so the loop checks
        // again for a Button whose text equals the word exactly. A longer label that contains the
        // word is skipped.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof Button && ((Button) v).getText().toString().equals(word)) {
                v.performClick();
                return;
            }
        }
        // Fails the test when no Button shows exactly this text, instead of silently doing
        // nothing.
        fail("no visible button " + word);
    }

    static void SayfaYuklendi(WebView web) {
        // Calls the web view client's page-start hook and then its page-finish hook with the
        // current url, then runs whatever they posted to the main looper.
        shadowOf(web).getWebViewClient().onPageStarted(web, web.getUrl(), null);
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        ShadowLooper.idleMainLooper();
    }
}
