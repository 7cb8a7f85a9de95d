// A test double for the device's web view: Robolectric's WebView lays out no page, so this one
// records the search calls and gives the page a height, so search and auto scroll can be seen.
package com.ralravan.riyazussalihin;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class ShadowWebViewRecorder extends ShadowWebView {
    String found;
    int forward, back;

    @Implementation
    protected void findAllAsync(String find) {
        found = find;
    }

    @Implementation
    protected void findNext(boolean next) {
        if (next) forward++;
        else back++;
    }

    @Implementation
    protected void clearMatches() {
        found = null;
    }

    @Implementation
    protected int getContentHeight() {
        return 5000;
    }

    @Implementation
    protected float getScale() {
        return 1f;
    }
}
