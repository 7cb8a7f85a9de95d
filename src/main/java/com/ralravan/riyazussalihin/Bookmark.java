/*
 * Sugar ORM record for one saved reading place: title, page url, scroll offset and a formatted
 * creation date.
 */
package com.ralravan.riyazussalihin;

import com.orm.SugarRecord;

public class Bookmark extends SugarRecord<Bookmark> {

    String title;
    String url;
    int pos;
    String date;

    public Bookmark() {

    }

    public Bookmark(String title, String url, int pos, String date) {
        this.title = title;
        this.url = url;
        this.pos = pos;
        this.date = date;
    }


}
