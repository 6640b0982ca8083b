/*
 * Feeds a list of favorite drugs, one row each with trade name, generic name and a delete icon.
 * Tapping the icon deletes that pair through the DrugsDbHelper built in the constructor and shows
 * a short toast. It then clears MyFevorit's shared favorites list, refills it from every row of
 * queryAllDrugs, and asks the list to redraw. Rows are read from the items list given to the
 * constructor, so the redraw shows the refreshed rows only when that list is the same object as
 * MyFevorit's favorites.
 */
package com.mimerio.innovative.free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public final class FavoriteAdapter extends ArrayAdapter<FavoriteDrug> {
	// Row clicks are consumed without any action.
	static final class NoOpClickListener implements android.view.View.OnClickListener {
		public static final NoOpClickListener INSTANCE;

		static {
			INSTANCE = new NoOpClickListener();
		}

		@Override
		public final void onClick(View it) {
		}

	}

	private DrugsDbHelper cache;
	private Context context;
	private List<? extends FavoriteDrug> items;
	private int layoutResource;

	public FavoriteAdapter(Context ctx, int layoutResource, List<? extends FavoriteDrug> items) {
		super(ctx, layoutResource, (List<FavoriteDrug>) items);
		this.context = ctx;
		this.layoutResource = layoutResource;
		this.items = items;
		Context context = getContext();
		// Built from the same context handed to the superclass; one helper per adapter serves
		// every delete and reload.
		this.cache = new DrugsDbHelper(context);
	}

	/**
	 * Removes the entry matching both names, then shows a short toast.
	 */
	public final void deleteFavorite(String treadeName, String genericName) {
		this.cache.deleteDrug(treadeName, genericName);
		Toast.makeText(getContext(), "Delete", Toast.LENGTH_SHORT).show();
	}

	public final DrugsDbHelper getCache() {
		return this.cache;
	}

	@Override
	@SuppressLint({"ViewHolder"})
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(this.context);
		View view = layoutInflater.inflate(this.layoutResource, null);

		final TextView fevoretName = view.findViewById(R.id.fevoretName);
		final TextView fevoretGeneric = view.findViewById(R.id.fevoretgeneric);
		ImageView deleteInsert = view.findViewById(R.id.deleteInsert);

		final FavoriteDrug drug = (FavoriteDrug) this.items.get(position);

		fevoretName.setText(drug.getTradeName());
		fevoretGeneric.setText(drug.getGenericName());
		deleteInsert.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				FavoriteAdapter.this.deleteFavorite(drug.getTradeName(), drug.getGenericName());
				MyFevorit.Companion.getFavorites().clear();
				// The query runs after the delete, so the refill reflects the removal; cursor
				// columns 0 and 1 become trade name and generic name.
				Cursor res = FavoriteAdapter.this.getCache().queryAllDrugs();
				while (res.moveToNext()) {
					MyFevorit.Companion.getFavorites().add(new FavoriteDrug(res.getString(0), res.getString(1)));
				}
				res.close();
				FavoriteAdapter.this.notifyDataSetChanged();
			}
		});
		view.setOnClickListener(NoOpClickListener.INSTANCE);

		return view;
	}
}
