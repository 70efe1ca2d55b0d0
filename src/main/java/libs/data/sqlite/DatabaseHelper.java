package libs.data.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the recommendation database (exawords.sqlite): the catalogue's apps and their concepts,
 * and the concepts of the user's apps.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ExaAppPackages (AppId INTEGER, AppPackage TEXT)");
        db.execSQL("CREATE TABLE ExaAppConcepts (AppId INTEGER, Phrase TEXT, Relevance REAL)");
        db.execSQL("CREATE TABLE UserConcepts (AppPackage TEXT, Phrase TEXT, Relevance REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
