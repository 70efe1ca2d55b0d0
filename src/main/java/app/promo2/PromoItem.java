package app.promo2;

import android.graphics.Bitmap;

/**
 * One front promo: the promoted app's package name, its store link and its banner image.
 */
public class PromoItem {
    private final String id;
    private final String link;
    private final Bitmap bitmap;

    public PromoItem(String id, String link, Bitmap bitmap){
        this.id = id;
        this.link = link;
        this.bitmap = bitmap;
    }

    public String getId(){
        return id;
    }

    public String getLink(){
        return link;
    }

    public Bitmap getBitmap(){
        return bitmap;
    }
}
