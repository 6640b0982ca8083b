/*
 * Lists the saved favourite drugs. loadFavorites refills a static list from a database cursor, and
 * onCreate hands that list to a FavoriteAdapter on the list view. Because the list is static and
 * exposed through Companion.getFavorites, every instance and any caller share the same contents.
 */
package com.mimerio.innovative.free;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * MyFevorit
 * Activity to display the favorites saved in the database.
 */
public final class MyFevorit extends AppCompatActivity {
    private HashMap _$_findViewCache;

    private DrugsDbHelper database = new DrugsDbHelper(this);
    private static List<FavoriteDrug> favorites = new ArrayList<>();
    public static final MyFevorit.Companion Companion = new MyFevorit.Companion();

    /**
     * View ids are boxed as Integer keys. A null lookup result is stored, but it is searched for
     * again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Gets saved favorites from database.
     */
    public final void loadFavorites() {
        // Clearing first keeps a repeated load from duplicating rows.
        favorites.clear();
        Cursor res= this.database.queryAllDrugs();
        // Columns 0 and 1 of each row become the two FavoriteDrug arguments; an empty table leaves
        // the list empty.
        while (res.moveToNext()) {
            favorites.add(new FavoriteDrug(res.getString(0), res.getString(1)));

        }
        // Closed only after every row has been read.
        res.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_fevorit);
        this.loadFavorites();
        FavoriteAdapter myAdapterFv = new FavoriteAdapter(this, R.layout.row_fevorit, favorites);
        ListView listView = (ListView)this._$_findCachedViewById(R.id.listViewFevoret);
        listView.setAdapter(myAdapterFv);
        myAdapterFv.notifyDataSetChanged();
    }

    public static final class Companion {
        private Companion() {
        }

        public final List<FavoriteDrug> getFavorites() {
            return MyFevorit.favorites;

        }

    }
}
