package com.rennenia.applib.a4u;

import android.graphics.Bitmap;

/**
 * One row of the "apps for you" lists: a catalogue app (id set, isLocal false) or an entry of the
 * configured applib_app4u_* arrays (isLocal true), or the loading placeholder.
 */
public class A4UApp {

    public String title;
    public String description;
    public String link;
    public int iconResId;
    public Bitmap iconBitmap;
    public boolean isLocal;
    public boolean isLoadingItem;
    int id;

    public A4UApp() {
    }

    public A4UApp(String title, String description, String link, int iconResId) {
        this.title = title;
        this.description = description;
        this.link = link;
        this.iconResId = iconResId;
        this.isLocal = true;
    }

    public int getId() {
        return id;
    }
}
