/*
 * Builds each price-list row from a PriceItem. It shows the trade name, the new price followed by
 * LE, the id, and the old price struck through in light grey by way of an HTML string. A row whose
 * trade name contains CANCELLED also shows a canceled label.
 */
package com.mimerio.innovative.free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class PriceListAdapter extends ArrayAdapter<PriceItem> {

	public PriceListAdapter(Context context, ArrayList<PriceItem> drug) {
		super(context, 0, drug);
	}

	@Override
	@SuppressLint({"ViewHolder", "SetTextI18n"})
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(getContext());

		View listItemViewPrice = inflater.inflate(R.layout.row_new_price, parent, false);
		final PriceItem priceDrug = (PriceItem) getItem(position);
		TextView tradePriceTitle = (TextView) listItemViewPrice.findViewById(R.id.txt_tread_price);
		tradePriceTitle.setText(priceDrug.getTradeName());
		// Rendered by Html.fromHtml below; a null old price would show as the text null before LE.
		String priceOld = "<strike><font color='#CCCCCC'>" + priceDrug.getOldPrice() + " LE</font></strike>";

		TextView priceTitle = (TextView) listItemViewPrice.findViewById(R.id.txt_price_price);
		priceTitle.setText(priceDrug.getNewPrice() + " LE");
		TextView priceNum = (TextView) listItemViewPrice.findViewById(R.id.txt_price_num);
		priceNum.setText(priceDrug.getId());
		TextView oldPrice = (TextView) listItemViewPrice.findViewById(R.id.txt_oldPrie_price);
		oldPrice.setText(Html.fromHtml(priceOld));
		TextView tradePrice = (TextView) listItemViewPrice.findViewById(R.id.txt_tread_price);
		CharSequence charSequence = tradePrice.getText();
		// Reads back the trade name set above and matches case-sensitively, so "X CANCELLED" shows
		// the label while "X cancelled" does not. Otherwise the label keeps its layout visibility.
		if (StringsKt.contains(charSequence, (CharSequence) "CANCELLED", false)) {
			TextView canceled = (TextView) listItemViewPrice.findViewById(R.id.canceled);
			canceled.setVisibility(View.VISIBLE);
		}

		return listItemViewPrice;
	}
}
