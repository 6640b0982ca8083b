/*
 * Stores pairs of trade and generic drug names in a local SQLite table inside Drugs.db. The
 * platform helper creates the table on first open and drops it when the version rises. Insert,
 * delete and count bind both names as arguments and match a row only when both columns are equal.
 * The query method hands back an open cursor over every row's two name columns.
 */
package com.mimerio.innovative.free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DrugsDbHelper extends SQLiteOpenHelper {
    private final String TABLE_NAME = "drugs_name";
    /**
     * The column is created and queried under exactly this spelling, so renaming it would stop
     * queries from finding data already stored under the old name.
     */
    private final String TRADE_NAME = "treadname";
    private final String GENERIC_NAME = "genericname";

    public DrugsDbHelper(Context context) {
        // Schema version 1; raising this number makes the helper call onUpgrade on an existing
        // database file.
        super(context, "Drugs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when Drugs.db does not yet exist; ID fills itself, which is why inserts name
        // just the two text columns.
        db.execSQL("create table " + this.TABLE_NAME + "(ID INTEGER PRIMARY KEY AUTOINCREMENT," + this.TRADE_NAME + " TEXT" + " ," + this.GENERIC_NAME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db != null) {
            db.execSQL("DROP TABLE IF EXISTS " + this.TABLE_NAME);
        }
    }

    public final void insertDrug(String tradeName, String genericName) {
        getWritableDatabase().execSQL("INSERT INTO " + this.TABLE_NAME + " (" + this.TRADE_NAME + ", " + this.GENERIC_NAME + ") VALUES(?, ?)", new Object[]{tradeName, genericName});
    }

    public final void deleteDrug(String tradeName, String genericName) {
        // Removes every row where both names match, so repeated inserts of the same pair all
        // disappear at once.
        getWritableDatabase().execSQL("DELETE FROM " + this.TABLE_NAME + " WHERE " + this.TRADE_NAME + " = ? AND " + this.GENERIC_NAME + " = ?", new Object[]{tradeName, genericName});
    }

    public final Cursor queryAllDrugs() {
        // Caller owns the returned cursor and must close it; column 0 is the trade name and column
        // 1 the generic name.
        return getWritableDatabase().rawQuery("select " + this.TRADE_NAME + ',' + this.GENERIC_NAME + " from " + this.TABLE_NAME, null);
    }

    public final int countDrug(String tradeName, String genericName) {
        // Arguments are bound, so names containing quotes match literally; a count of 0 means the
        // pair is not stored.
        Cursor rawQuery = getReadableDatabase().rawQuery("SELECT * FROM " + this.TABLE_NAME + " WHERE " + this.TRADE_NAME + " = ? AND " + this.GENERIC_NAME + " = ?", new String[]{tradeName, genericName});
        int count = rawQuery.getCount();
        // Closed right after reading the count so the cursor does not stay open once the method
        // returns.
        rawQuery.close();
        return count;
    }
}
