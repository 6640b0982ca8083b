package com.mimerio.innovative.free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of drug name pairs in Drugs.db, schema version 1.
 */
public final class DrugsDbHelper extends SQLiteOpenHelper {
    private final String TABLE_NAME = "drugs_name";
    private final String TRAND_NAME = "treadname";
    private final String TRAND_NAME2 = "genericname";

    public DrugsDbHelper(Context context) {
        super(context, "Drugs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ID autoincrements; the two name columns carry no uniqueness constraint, so countDrug is
        // how callers detect an existing pair.
        db.execSQL("create table " + this.TABLE_NAME + "(ID INTEGER PRIMARY KEY AUTOINCREMENT," + this.TRAND_NAME + " TEXT" + " ," + this.TRAND_NAME2 + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {
        if (db != null) {
            // Drops the table without recreating it, so after a version bump the table is gone
            // until onCreate runs again.
            db.execSQL("DROP TABLE IF EXISTS " + this.TABLE_NAME);
        }
    }

    public final void insertDrug(String treadname, String genericname) {
        // Values are bound as parameters, so names with quotes are stored as-is.
        getWritableDatabase().execSQL("INSERT INTO " + this.TABLE_NAME + " (" + this.TRAND_NAME + ", " + this.TRAND_NAME2 + ") VALUES(?, ?)", new Object[]{treadname, genericname});
    }

    public final void deleteDrug(String treadname, String genericname) {
        // Removes every row matching both names, including duplicates.
        getWritableDatabase().execSQL("DELETE FROM " + this.TABLE_NAME + " WHERE " + this.TRAND_NAME + " = ? AND " + this.TRAND_NAME2 + " = ?", new Object[]{treadname, genericname});
    }

    public final Cursor queryAllDrugs() {
        // The caller owns the returned cursor and must close it.
        Cursor rawQuery = getWritableDatabase().rawQuery("select " + this.TRAND_NAME + ',' + this.TRAND_NAME2 + " from " + this.TABLE_NAME, null);
        return rawQuery;
    }

    /**
     * Returns how many rows hold exactly this pair; 0 means absent.
     */
    public final int countDrug(String treadname, String genericname) {
        Cursor rawQuery = getReadableDatabase().rawQuery("SELECT * FROM " + this.TABLE_NAME + " WHERE " + this.TRAND_NAME + " = ? AND " + this.TRAND_NAME2 + " = ?", new String[]{treadname, genericname});
        int count = rawQuery.getCount();
        rawQuery.close();
        return count;
    }
}
