/*
 * Main menu screen whose public handlers each take the clicked View and forward to the MzgsLib
 * helper built in onCreate. They open the reading screen fresh or at its last place, or open the
 * bookmark list while this screen stays open. The rest start outside intents: a store developer
 * page, a feedback email chooser, or a share sheet carrying the store link.
 */
package com.ralravan.riyazussalihin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zaltelin.MzgsLib.MzgsLib;

public class MyActivity extends Activity {
    /**
     * Called when the activity is first created.
     */


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        m = new MzgsLib(this);
        m.HideActionBar();


    }

    MzgsLib m;
    int i = 50;

    public void Oku(View v) {
        m.OpenActivity(Okuma.class);

    }

    public void SonYer(View v) {
        // The "nerden" value "sonyer" makes the reading screen restore its last saved state
        // instead of the default asset.
        m.OpenActivity(Okuma.class,"nerden","sonyer");
    }

    public void YerImleri(View v) {
        // Passing false skips the clear-top flags and keeps this screen on the back stack.
        m.OpenActivity(Bookmarks.class,false);
    }

    public void DigerUygulamalar(View v) {
        m.OpenDeveloperApps("Sample Developer");
    }

    public void Oneri(View v) {
        m.SendEmail("feedback@mail.example", getString(R.string.app_name) + getString(R.string.recommand));
    }

    public void Paylas(View v) {
        m.Share(getString(R.string.app_name) + "  - Android", getString(R.string.app_name) + getString(R.string.downloadforandroid) + m.MarketUrl());
    }
}
