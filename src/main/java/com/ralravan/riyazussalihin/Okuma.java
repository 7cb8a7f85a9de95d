/*
 * Reading screen built on an MzgsWeb view. onCreate picks what to load from the "nerden" extra: a
 * bookmark's url and scroll offset, the last saved state, or the konu.htm asset. Two flags drive
 * the search UI: searchIsVisible swaps the search bar with the top bar, and arandi lets the
 * previous and next buttons work only after a non-empty search. Back first closes search, then
 * steps back through web history, and goes to the main menu when there is none. Bookmarks record
 * the current url and scroll offset through a dialog.
 */
package com.ralravan.riyazussalihin;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.zaltelin.MzgsLib.MzgsDialog;
import com.zaltelin.MzgsLib.MzgsLib;
import com.zaltelin.MzgsLib.MzgsWeb;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

public class Okuma extends Activity {

    MzgsLib m;
    MzgsWeb web;

    boolean arandi = false;
    boolean searchIsVisible=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.okuma_lay);

        m = new MzgsLib(this);

        web = new MzgsWeb(this, R.id.webView);

        web.LoadSavedZoom();


        m.HideActionBar();


        // A missing extra comes back as "", so the switch never receives null and falls to the
        // default asset.
        String nerden=m.GetStringFromLastActivity("nerden");

        switch (nerden){
            case "yerimi":
                String url=m.GetStringFromLastActivity("url");
                // The "pos" extra must be an integer string, or parseInt throws
                // NumberFormatException.
                int pos=Integer.parseInt(m.GetStringFromLastActivity("pos"));
                web.LoadState(url,pos);
                break;

            case "sonyer":
                web.LoadlastState();
                break;
            default:
                web.GoAsset("konu.htm");

        }

        // Starts hidden to agree with searchIsVisible being false.
        m.Invisible(R.id.ara_lay);
    }





    /**
     * True means auto-scroll is off, so the first Kaydir tap starts scrolling.
     */
    boolean kaydir = true;

    @Override
    public void onBackPressed()
    {
        if(searchIsVisible){
            SearchEnd();
            return;
        }

        // State is saved only while there is no forward history, so backing up through pages
        // already left does not overwrite it.
        if(!web.webView.canGoForward()) {
            web.SaveState();
        }

        // When no step back is possible, the main menu opens and, through OpenActivity's default,
        // this screen finishes.
        if (!web.GoBack()) {
            m.OpenActivity(MyActivity.class);
        }
    }

    public void FontBuyut(View v){
        web.IncreaseWebFontSize();
    }

    public void FontKucult(View v){
        web.DecreaseWebFontSize();
    }

    public void Ara(View v){
        if(!searchIsVisible){
            m.Visible(R.id.ara_lay);
            searchIsVisible=true;
            m.Invisible(R.id.ust_layout);
        }
        else {
            SearchEnd();
        }
    }

    void SearchEnd(){
        m.Invisible(R.id.ara_lay);
        searchIsVisible=false;
        web.ClearMarks();
        arandi = false;
        m.Visible(R.id.ust_layout);
    }

    public void WebAra(View v) {
        // Appending "" turns the Editable into a String.
        String kelime= m.TextBox(R.id.txtAra).getText()+"";

        if(!kelime.equals("")){
            arandi = true;
            web.Find(kelime);
        }

    }

    public void AraOnceki(View v) {
        if (arandi)
            web.FindPrevious();
    }

    public void AraSonraki(View v) {
        if (arandi)
            web.FindNext();
    }

    public void Home(View v){
        // Scroll and url are stored before leaving, because the main menu call finishes this
        // screen.
        web.SaveScroll();
        web.SaveUrl();
        m.OpenActivity(MyActivity.class);
    }


    public void Kaydir(View v) {
        kaydir = !kaydir;
        if (!kaydir)
            web.AutoScroll(15, 1);
        else
            web.StopAutoScroll();
    }

    public void Share(View v) {
        String content=web.getContent();
        // fromHtml renders the markup to text, and the regex then removes anything still
        // tag-shaped. For example, escaped markup "&lt;b&gt;x&lt;/b&gt;" becomes "<b>x</b>" and
        // then "x".
        String nohtml= Html.fromHtml(content).toString().replaceAll("\\<.*?>","");
        m.Share(nohtml);
    }
    public void AddBookmark(View v){
        final MzgsDialog mzgsDialog=new MzgsDialog(this);
        mzgsDialog.title=getString(R.string.addbookmark);
        mzgsDialog.message=getString(R.string.title);
        mzgsDialog.negativeButtonText=getString(R.string.cancel);
        mzgsDialog.positiveButtonText=getString(R.string.save);
        final EditText editText=new EditText(this);
        // When the title field gains focus, the dialog window is asked to keep the soft keyboard
        // shown.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View vw, boolean hasFocus) {
                if(hasFocus){
                    mzgsDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        mzgsDialog.setView(editText);

        // Runs on Save: it stamps the bookmark with the current time in the default locale's "dd
        // MMM yyyy @ HH:mm" form and persists it with the live url and scroll offset.
        mzgsDialog.positiveButtonClick=new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                String title=""+editText.getText();
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy @ HH:mm");
                String formattedDate = df.format(c.getTime());
                Bookmark bookmark=new Bookmark(title,web.GetUrl(),web.GetScrollY(),formattedDate);
                bookmark.save();
                return null;
            }
        };
        mzgsDialog.Show();

    }

    public void Bookmarks(View v){
        // False leaves this screen open beneath the bookmark list.
        m.OpenActivity(Bookmarks.class,false);
    }


}
