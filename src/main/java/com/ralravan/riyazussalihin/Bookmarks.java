/*
 * Lists every saved Bookmark as a two-line row with the title above the date, and a tap opens the
 * Okuma reader at that bookmark's page and scroll. The records and the rows are built from the
 * same list in the same order.
 */
package com.ralravan.riyazussalihin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zaltelin.MzgsLib.MzgsLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Bookmarks extends Activity {

    MzgsLib m;
    /**
     * Loaded once in onCreate. It is read again by row position when a row is tapped, so its order
     * must stay the same as the adapter's rows.
     */
    List<Bookmark> yerimleri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmarks);

        m = new MzgsLib(this);

        // listAll reads every stored Bookmark. With none saved, the list and the ListView are
        // simply empty.
        yerimleri = Bookmark.listAll(Bookmark.class);

        // Each row shows the title and, under it, the date the bookmark was saved.
        List<HashMap<String, String>> satirlar = new ArrayList<>();
        for (Bookmark b : yerimleri) {
            HashMap<String, String> satir = new HashMap<>();
            satir.put("title", b.title);
            satir.put("date", b.date);
            satirlar.add(satir);
        }

        // simple_list_item_2 provides text1 and text2, and the from/to arrays below pair "title"
        // with text1 and "date" with text2.
        ListView liste = (ListView) m.MzgsView(R.id.liste);
        liste.setAdapter(new SimpleAdapter(this, satirlar, android.R.layout.simple_list_item_2,
                new String[]{"title", "date"}, new int[]{android.R.id.text1, android.R.id.text2}));

        liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row index, which is also the index in yerimleri because each row
                // was added in list order. For example, tapping the second row opens the second
                // stored bookmark.
                Bookmark b = yerimleri.get(position);
                // Okuma's "yerimi" case reads url and pos (as text).
                m.OpenActivity(Okuma.class, new String[]{"nerden", "url", "pos"},
                        new String[]{"yerimi", b.url, "" + b.pos});
            }
        });
    }
}
