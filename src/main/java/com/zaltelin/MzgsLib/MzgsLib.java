/*
 * Bundles everyday Android chores behind one helper bound to an Activity: launching activities
 * with string extras, opening Play Store links and email or share choosers, storing primitives in
 * the default SharedPreferences, finding and styling views by id, converting dp sizes to pixels,
 * and reading assets. Every instance method acts through the activity field, which is either the
 * object itself, when the system creates it, or an activity passed in. Init must have run before
 * the preference helpers or GetStringFromLastActivity are used, because they read the fields it
 * sets. The static helpers need no instance.
 */
package com.zaltelin.MzgsLib;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Helper that wraps an Activity. The intent and preferences are captured once, at construction, or
 * in onCreate when the system creates this activity itself.
 */
public class MzgsLib extends Activity {
    /**
     * The target of every instance helper: this object for the no-argument constructor, or the
     * wrapped activity otherwise.
     */
    public Activity activity;

    public MzgsLib() {
        activity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Init();
    }

    public MzgsLib(Activity activity) {
        this.activity = activity;
        Init();

    }

    /**
     * The launching intent as Init captured it; GetStringFromLastActivity reads extras only from
     * this copy of the reference.
     */
    Intent intent;
    public SharedPreferences sharedPref;
    /**
     * One editor is shared by every Save method; each put is followed by apply, so values are
     * written asynchronously one key at a time.
     */
    public SharedPreferences.Editor editor;

    private void Init() {
        intent = activity.getIntent();
        sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        editor = sharedPref.edit();
    }

    /**
     * With finish true, NEW_TASK and CLEAR_TOP are added and the current activity finishes after
     * the new one is started, so Back does not return to it. With false, the new activity is
     * simply pushed on top.
     */
    public void OpenActivity(Class<?> activityName, boolean finish) {
        Intent myIntent = new Intent(activity, activityName);
        if (finish)
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
        if (finish)
            activity.finish();
    }

    /**
     * The overloads without a finish flag default it to true.
     */
    public void OpenActivity(Class<?> activityName) {
        OpenActivity(activityName, true);
    }

    public void OpenActivity(Class<?> activityName, String key, String value, boolean finish) {
        Intent myIntent = new Intent(activity, activityName);
        if (finish)
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.putExtra(key, value);
        activity.startActivity(myIntent);
        if (finish)
            activity.finish();
    }

    public void OpenActivity(Class<?> activityName, String key, String value) {
        OpenActivity(activityName, key, value, true);
    }

    /**
     * Keys and values are paired by index and the loop runs over keys.length, so values must be at
     * least as long as keys. Empty arrays start the activity with no extras.
     */
    public void OpenActivity(Class<?> activityName, String[] keys, String[] values, boolean finish) {
        Intent myIntent = new Intent(activity, activityName);
        if (finish)
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        for (int i = 0; i < keys.length; i++) {
            myIntent.putExtra(keys[i], values[i]);
        }

        activity.startActivity(myIntent);
        if (finish)
            activity.finish();
    }

    public void OpenActivity(Class<?> activityName, String[] keys, String[] values) {
        OpenActivity(activityName, keys, values, true);
    }

    /**
     * A missing key gives "" rather than null, so callers can compare or concatenate without a
     * null check.
     */
    public String GetStringFromLastActivity(String key) {
        if (!intent.hasExtra(key))
            return "";

        return intent.getStringExtra(key);
    }

    public void HideActionBar() {

        // getActionBar exists only from API 11, so older devices, and themes with no action bar, are
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && activity.getActionBar() != null)
            activity.getActionBar().hide();
    }

    /**
     * Built from this app's own package name, so Rate opens the store page of whichever app runs
     * this code.
     */
    public String MarketUrl() {
        String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        return url;
    }

    public void Rate() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketUrl())));
    }

    public void OpenDeveloperApps(String name) {
        // The name is appended as given, with no URL encoding.
        final String url = "https://play.google.com/store/apps/developer?id=" + name;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email; the chooser
     * title comes from R.string.sendemail.
     */
    public void SendEmail(String emailTo, String subject, String body) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", emailTo, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.sendemail)));
    }

    public void SendEmail(String emailTo, String subject) {
        SendEmail(emailTo, subject, "");
    }

    /**
     * Sends plain text through ACTION_SEND; the one-argument overload passes "" as the subject.
     * The chooser title comes from R.string.share.
     */
    public void Share(String title, String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share)));
    }

    public void Share(String text) {
        Share("", text);
    }

    public void ShowText(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Each getter below returns a fixed default when the key is absent (0, "", 0f, false), so a
     * stored default cannot be told apart from a missing key.
     */
    public void SaveInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public int GetInt(String key) {
        return sharedPref.getInt(key, 0);
    }

    public void SaveString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public String GetString(String key) {
        return sharedPref.getString(key, "");
    }

    public void SaveFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.apply();
    }

    public float GetFloat(String key) {
        return sharedPref.getFloat(key, 0);
    }

    public void SaveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean GetBoolean(String key) {
        return sharedPref.getBoolean(key, false);
    }

    /**
     * Looks only in the activity's current view hierarchy; an id not found there gives null, and
     * the typed helpers below throw ClassCastException if the view is of another type.
     */
    public View MzgsView(int id) {
        return activity.findViewById(id);
    }

    public TextView Label(int id) {
        return (TextView) MzgsView(id);
    }

    public EditText TextBox(int id) {
        return (EditText) MzgsView(id);
    }

    public Button Button(int id) {
        return (Button) MzgsView(id);
    }

    public RelativeLayout RelativeLayout(int id) {
        return (RelativeLayout) MzgsView(id);
    }

    public LinearLayout LinearLayout(int id) {
        return (LinearLayout) MzgsView(id);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view also gives up its space in the layout.
     */
    public void Invisible(View v) {
        v.setVisibility(View.GONE);
    }

    public void Visible(View v) {
        v.setVisibility(View.VISIBLE);
    }

    public void Invisible(int id) {
        MzgsView(id).setVisibility(View.GONE);
    }

    public void Visible(int id) {
        MzgsView(id).setVisibility(View.VISIBLE);
    }

    /**
     * The soft input mode is set on the whole window, so the keyboard stays requested for later
     * focus changes too, not only for this field.
     */
    public void Focus(EditText txt) {
        txt.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Installing a plain WebViewClient keeps link navigation inside this view instead of handing
     * it to a browser; each call replaces any client set earlier.
     */
    public WebView WebView(int id) {
        WebView web = (WebView) MzgsView(id);
        web.setWebViewClient(new WebViewClient());
        return web;
    }

    public void SetBackground(int id, int resId) {
        MzgsView(id).setBackgroundResource(resId);
    }

    /**
     * Color.parseColor accepts forms like #RRGGBB or #AARRGGBB and throws IllegalArgumentException
     * on anything it cannot parse.
     */
    public void SetBackground(int id, String hexColor) {
        MzgsView(id).setBackgroundColor(Color.parseColor(hexColor));
    }

    public void SetColor(int id, String hexColor) {
        Label(id).setTextColor(Color.parseColor(hexColor));
    }

    /**
     * Sets the padding, given in dp, of the view with the given id.
     *
     * @param id
     * @param left   dp
     * @param top
     * @param right
     * @param bottom
     */
    public void SetPadding(int id, int left, int top, int right, int bottom) {
        // Each value goes through PixelToDp, which turns dp into pixels: 8 at density 2.0 becomes
        // 16 px.
        MzgsView(id).setPadding(PixelToDp(left), PixelToDp(top), PixelToDp(right), PixelToDp(bottom));
    }

    public void SetPadding(int id, int size) {
        SetPadding(id, size, size, size, size);
    }

    /**
     * sizeHorizantal is used for left and right, sizeVertical for top and bottom.
     */
    public void SetPadding(int id, int sizeHorizantal, int sizeVertical) {
        SetPadding(id, sizeHorizantal, sizeVertical, sizeHorizantal, sizeVertical);
    }

    public void SetMargin(int id, int left, int top, int right, int bottom) {
        SetMargin(MzgsView(id), left, top, right, bottom);
    }

    public void SetMargin(View view, int left, int top, int right, int bottom) {
        // Fresh WRAP_CONTENT LinearLayout params replace the view's existing ones, so any width,
        // height or weight set before is lost.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(PixelToDp(left), PixelToDp(top), PixelToDp(right), PixelToDp(bottom));
        view.setLayoutParams(lp);
    }

    public void SetMargin(int id, int size) {
        SetMargin(id, size, size, size, size);
    }

    public void SetMargin(int id, int sizeHorizantal, int sizeVertical) {
        SetMargin(id, sizeHorizantal, sizeVertical, sizeHorizantal, sizeVertical);
    }

    public void SetMargin(View view, int size) {
        SetMargin(view, size, size, size, size);
    }

    public void SetMargin(View view, int sizeHorizantal, int sizeVertical) {
        SetMargin(view, sizeHorizantal, sizeVertical, sizeHorizantal, sizeVertical);
    }

    /**
     * Check versions
     *
     * @param version
     * @return true if version is supported
     */
    public static boolean CheckVersion(int version) {
        // True when the running SDK is at or above the given level: 21 on an API 23 device gives
        // true.
        if (Build.VERSION.SDK_INT >= version)
            return true;

        return false;
    }

    /**
     * @param DP
     * @return pixel
     */
    public int PixelToDp(int DP) {
        float scale = activity.getResources().getDisplayMetrics().density;
        // Multiplying by density and adding 0.5 before truncation rounds to the nearest pixel: 3
        // at density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
        int dpAsPixels = (int) (DP * scale + 0.5f);
        return dpAsPixels;
    }

    /**
     * Reads an asset as UTF-8 and joins the lines with no separator, so "a\nb" comes back as "ab".
     * A missing asset gives "".
     */
    public String ReadFile(String fileName) {

        StringBuilder buf = new StringBuilder();
        InputStream stream = null;
        try {
            stream = activity.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            // An asset that cannot be opened ends the read at once with the still-empty buffer.
            return buf.toString();
        }
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String str;

        try {
            // readLine strips each line terminator, which is why the lines are joined with nothing
            // between them.
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // Closing the reader also closes the asset stream beneath it.
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return buf.toString();
    }

    public Typeface Font(String fontName) {
        Typeface font = Typeface.createFromAsset(activity.getAssets(), fontName);
        return font;
    }

    public static void ShuffleArrayList(List<?> list) {
        // Seeding from nanoTime gives a different order on each call; the list is shuffled in
        // place.
        long seed = System.nanoTime();
        Collections.shuffle(list, new Random(seed));
    }

    public static ArrayList<String> ArrayToList(String[] array) {
        // Copies the elements into a new list in array order, so later changes to the list do not
        // touch the array.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length; ++i) {
            list.add(array[i]);
        }

        return list;
    }

    public static String GetFileExt(String fileName) {
        String extension = "";

        // Only the text after the last dot counts, and i > 0 skips a leading dot: "a.tar.gz" gives
        // "gz", while ".hidden", "noext" and "a." all give "".
        int i = fileName.lastIndexOf('.');
        if (i > 0) {
            extension = fileName.substring(i + 1);
        }
        return extension;
    }

    public static String GetAssetsPath() {
        return "file:///android_asset/";
    }

    public static String GetAssetsPath(String file) {
        return GetAssetsPath() + file;
    }


}
