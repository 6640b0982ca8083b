/*
 * DrugListAdapter holds two lists: drugs, the full list from the caller, and shown, which
 * getCount, getItem and getView read, so row positions follow the last result DrugFilter
 * published. A caller sets a SearchCriteria and then passes a constraint to getFilter().filter.
 * performFiltering parses the constraint, applies the price bounds and asks matchesName which
 * field to test, and publishResults swaps shown and redraws. The favorite icon on each row writes
 * to both the favorites database and the shared MyFevorit list so the two stay in step. A row
 * click copies the drug's fields into an Intent for DescraptionDataDrug.
 */
package com.mimerio.innovative.free;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Lists drugs with their price and a favorite mark, opens a drug's details on click, and filters
 * the list by the search criterion and a "name||min||max" constraint.
 */
public final class DrugListAdapter extends ArrayAdapter<MedicalDrug> {
	/**
	 * Every filter pass starts again from this list, so a narrow search never loses drugs for the
	 * next one.
	 */
	private final ArrayList<MedicalDrug> drugs;
	/**
	 * Goes into each details Intent; the two-argument constructor passes true.
	 */
	private final boolean showSimilars;
	private final DrugsDbHelper database;
	// The drugs shown: the whole list until a filter publishes a narrower one.
	private List<MedicalDrug> shown;
	/**
	 * Picks the field that matchesName compares. A criterion passed to setSearchFilter takes
	 * effect only on the next filter call.
	 */
	private SearchCriteria searchCriteria = new SearchCriteria(SearchType.TradeName);
	private final Filter filter = new DrugFilter();

	public DrugListAdapter(Context context, ArrayList<MedicalDrug> drugs) {
		this(context, drugs, true);
	}

	public DrugListAdapter(Context context, ArrayList<MedicalDrug> drugs, boolean showSimilars) {
		// Resource 0 is never inflated, because getView inflates row_drug itself.
		super(context, 0, drugs);
		this.drugs = drugs;
		// Starts as the same list instance, so before any filtering every drug is shown.
		this.shown = drugs;
		this.showSimilars = showSimilars;
		this.database = new DrugsDbHelper(context);
	}

	public final void setSearchFilter(SearchCriteria searchCriteria) {
		this.searchCriteria = searchCriteria;
	}

	@Override
	public int getCount() {
		// Overrides ArrayAdapter so the count follows the filtered list, not the list given to
		// super.
		return this.shown.size();
	}

	@Override
	public MedicalDrug getItem(int position) {
		return this.shown.get(position);
	}

	@Override
	public Filter getFilter() {
		return this.filter;
	}

	@Override
	@SuppressLint({"ViewHolder", "SetTextI18n"})
	public View getView(int position, View convertView, ViewGroup parent) {
		View listItemView = LayoutInflater.from(getContext()).inflate(R.layout.row_drug, parent, false);
		final MedicalDrug drug = getItem(position);

		((TextView) listItemView.findViewById(R.id.drugName)).setText(drug.getTradeName());
		((TextView) listItemView.findViewById(R.id.drugPrice)).setText(drug.getPrice() + " LE");
		// The old price is wrapped in HTML so that Html.fromHtml renders it grey and struck
		// through; an old price of 70 shows as a struck "70 LE".
		String priceOld = "<strike><font color='#CCCCCC'>" + drug.getOldPrice() + " LE</font></strike>";
		((TextView) listItemView.findViewById(R.id.drugOldPrice)).setText(Html.fromHtml(priceOld));

		ImageView favorite = (ImageView) listItemView.findViewById(R.id.favorite);
		// The icon reflects membership in the shared favorites list, not a database query.
		favorite.setImageResource(findFavorite(drug) != null ? R.drawable.favorite_on : R.drawable.favorite_off);
		favorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				String tradeName = drug.getTradeName();
				String genericName = drug.getGenericName();
				// The database count decides the toggle. Zero inserts the pair into the database
				// and the shared list; any other count deletes the pair from both.
				// notifyDataSetChanged then redraws the rows so the icon flips.
				if (database.countDrug(tradeName, genericName) == 0) {
					database.insertDrug(tradeName, genericName);
					MyFevorit.Companion.getFavorites().add(new FavoriteDrug(tradeName, genericName));
				} else {
					database.deleteDrug(tradeName, genericName);
					MyFevorit.Companion.getFavorites().remove(findFavorite(drug));
				}
				notifyDataSetChanged();
			}
		});

		listItemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				// Each drug field goes in as a separate string-keyed extra, together with
				// showSimilars.
				Intent details = new Intent(getContext(), DescraptionDataDrug.class);
				details.putExtra("Trade_Name", drug.getTradeName());
				details.putExtra("Generic_Name", drug.getGenericName());
				details.putExtra("Route", drug.getRoute());
				details.putExtra("Price", drug.getPrice());
				details.putExtra("Category", drug.getCategory());
				details.putExtra("Price_Old", drug.getOldPrice());
				details.putExtra("Company", drug.getCompany());
				details.putExtra("Pharmacology", drug.getPharmacology());
				details.putExtra("Composition", drug.getComposition());
				details.putExtra("GI", drug.getGi());
				details.putExtra("Use", drug.getUse());
				details.putExtra("Contraindications", drug.getContraindications());
				details.putExtra("ShowSimilars", showSimilars);
				getContext().startActivity(details);
			}
		});
		return listItemView;
	}

	/**
	 * The shared favorite with the drug's trade and generic names, or null.
	 */
	private static FavoriteDrug findFavorite(MedicalDrug drug) {
		// A linear scan in which both names must match, and Intrinsics.areEqual treats two nulls
		// as equal; the first match wins if the list holds duplicates.
		for (FavoriteDrug favorite : MyFevorit.Companion.getFavorites()) {
			if (Intrinsics.areEqual(favorite.getTradeName(), drug.getTradeName()) && Intrinsics.areEqual(favorite.getGenericName(), drug.getGenericName())) {
				return favorite;
			}
		}
		return null;
	}

	/**
	 * A price bound or drug price as a number; empty or unreadable text gives null.
	 */
	private static Float parsePrice(String text) {
		try {
			// Trimming lets " 20 " parse as 20. Empty text throws NumberFormatException and null
			// text throws NullPointerException; both are caught and give null.
			return Float.parseFloat(text.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * The query as a pattern that ignores case, each space or "*" in it standing for any run of
	 * characters.
	 */
	private static Pattern tradeNamePattern(String query) {
		// Limit -1 keeps trailing empty parts. "aug 1g" splits into "aug" and "1g", which are
		// joined into a pattern that matches "AUGMENTIN 1G". "aug " gives "aug" and "", and the
		// quoted empty part adds nothing. An empty query yields a pattern that matches any text.
		String[] parts = query.split("[ *]", -1);
		for (int i = 0; i < parts.length; i++) {
			// Quoting keeps characters such as "+" or "(" in a trade name literal instead of
			// treating them as regex syntax.
			parts[i] = Pattern.quote(parts[i]);
		}
		return Pattern.compile(String.join(".*", parts), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	}

	/**
	 * Whether the pattern matches from the start of the field.
	 */
	private static boolean startsLike(String field, Pattern pattern) {
		// lookingAt anchors only at the start: "aug" matches "AUGMENTIN 457MG SUSP" but "ment"
		// does not. A null field never matches.
		return field != null && pattern.matcher(field).lookingAt();
	}

	private static boolean contains(String field, String query) {
		// A case-insensitive substring test, unanchored unlike startsLike; a null field never
		// matches.
		return field != null && StringsKt.contains(field, query, true);
	}

	private boolean matchesName(MedicalDrug drug, String name, Pattern tradeName) {
		// The switch map turns the search type into a case number. Case 1 also requires the route
		// to equal the criterion's form, and cases 1 and 2 prefix-match the trade name. The other
		// cases look for the raw name text anywhere in one field, with category as the fallback.
		switch (SearchFieldMap.FILTER_CASES[this.searchCriteria.getSearchType().ordinal()]) {
			case 1:
				return Intrinsics.areEqual(drug.getRoute(), this.searchCriteria.getForm()) && startsLike(drug.getTradeName(), tradeName);
			case 2:
				return startsLike(drug.getTradeName(), tradeName);
			case 3:
				return contains(drug.getGenericName(), name);
			case 4:
				return contains(drug.getCompany(), name);
			case 5:
				return contains(drug.getUse(), name);
			case 6:
				return contains(drug.getPharmacology(), name);
			default:
				return contains(drug.getCategory(), name);
		}
	}

	private final class DrugFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// With a null constraint the unfiltered list itself is published.
			List<MedicalDrug> matches = drugs;
			if (constraint != null) {
				// The constraint is SearchDrug's "name||min||max"; an empty bound is no bound.
				String[] parts = constraint.toString().split("\\|\\|", -1);
				// "pan||20||50" gives min 20 and max 50. Both "pan" and "pan||||50" leave min
				// null, so only a bound that is set applies.
				Float min = parts.length > 1 ? parsePrice(parts[1]) : null;
				Float max = parts.length > 2 ? parsePrice(parts[2]) : null;
				// Compiled once per pass rather than once per drug.
				Pattern tradeName = tradeNamePattern(parts[0]);
				matches = new ArrayList<>();
				// Iterates a copy, so the loop reads a fixed snapshot while filtering runs off the
				// UI thread.
				for (MedicalDrug drug : new ArrayList<>(drugs)) {
					// The price is parsed only when a bound exists, and then a drug whose price
					// cannot be read fails the range test. With min 20 and max 50, a price of "30"
					// passes and "85" fails.
					Float price = min != null || max != null ? parsePrice(String.valueOf(drug.getPrice())) : null;
					boolean inRange = (min == null || (price != null && price >= min)) && (max == null || (price != null && price <= max));
					if (inRange && matchesName(drug, parts[0], tradeName)) {
						matches.add(drug);
					}
				}
			}
			FilterResults results = new FilterResults();
			results.values = matches;
			results.count = matches.size();
			return results;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the UI thread; replacing shown changes what getCount and getItem return
			// before the list redraws.
			shown = (List<MedicalDrug>) results.values;
			notifyDataSetChanged();
		}
	}
}
