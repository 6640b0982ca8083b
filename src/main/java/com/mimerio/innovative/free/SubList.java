/*
 * Lists the drugs held by DescraptionDataDrug under a banner ad, and three buttons re-sort the
 * list by trade name or price or restore the source order. Each sort button builds a fresh adapter
 * over a sorted copy and leaves the shared list as it was. A popup menu is filled with bilingual
 * labels for the distinct routes in the list. Choosing a label maps it back to its route key,
 * gathers the drugs whose route starts with that key, and opens SingleList with them. A company
 * menu is also filled, and any exception during setup is logged instead of thrown.
 */
package com.mimerio.innovative.free;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SubList extends AppCompatActivity {
    /**
     * Lazily created map from view id to the view found for it, filled by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sub_list);
        // The ads SDK is initialized before the banner request is built and loaded.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adList2 = (AdView) _$_findCachedViewById(R.id.adList2);
        // The listener only logs ad lifecycle events and changes nothing on screen.
        adList2.setAdListener(new SubListAdListener());
        ((AdView) _$_findCachedViewById(R.id.adList2)).loadAd(adRequest);
        try {
            // Shared source list read by every handler below; none of them modifies it, which is
            // what lets unSort bring back the original order.
            ArrayList<MedicalDrug> drugs = DescraptionDataDrug.Companion.getItems();
            Button sortByName = findViewById(R.id.name);
            Button sortByPrice = findViewById(R.id.price);
            Button unSort = findViewById(R.id.unSort);
            ListView listView = (ListView) _$_findCachedViewById(R.id.subName);
            // Removes the separator lines between rows.
            listView.setDivider(null);
            // Sort by name
            sortByName.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // sortedWith returns a new list, which is copied into an ArrayList for the
                    // adapter; trade names B, A, C show as A, B, C.
                    List sorted = CollectionsKt.sortedWith(drugs, new NameComparator<>());
                    ArrayList sortedList = new ArrayList<>();
                    CollectionsKt.toCollection(sorted, sortedList);
                    DrugListAdapter adapter = new DrugListAdapter(SubList.this, sortedList, false);
                    ListView sortedView = (ListView) SubList.this._$_findCachedViewById(R.id.subName);
                    sortedView.setAdapter(adapter);
                }
            });
            // Sort by price
            sortByPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Same flow as the name sort but ordered by parsed price; a bad price throws
                    // from this click, which runs after onCreate's try block has finished.
                    List sorted = CollectionsKt.sortedWith(drugs, new PriceComparator<>());
                    ArrayList sortedList = new ArrayList<>();
                    CollectionsKt.toCollection(sorted, sortedList);
                    DrugListAdapter adapter = new DrugListAdapter(SubList.this, sortedList, false);
                    ListView sortedView = (ListView) SubList.this._$_findCachedViewById(R.id.subName);
                    sortedView.setAdapter(adapter);
                }
            });
            // Restore the original order
            unSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Passes the untouched drugs list, so rows return to the order they had when
                    // the screen opened.
                    DrugListAdapter adapter = new DrugListAdapter(SubList.this, drugs, false);
                    ListView unsortedView = (ListView) SubList.this._$_findCachedViewById(R.id.subName);
                    unsortedView.setAdapter(adapter);
                }
            });
            // The screen first shows the list unsorted.
            DrugListAdapter adapter = new DrugListAdapter(this, drugs, false);
            ListView listView2 = (ListView) _$_findCachedViewById(R.id.subName);
            listView2.setAdapter(adapter);
            // Each popup is anchored to its own layout, so it opens next to the row that was
            // tapped.
            PopupMenu popupMenu = new PopupMenu(this, (LinearLayout) _$_findCachedViewById(R.id.routeLayout));
            PopupMenu popupMenu2 = new PopupMenu(this, (LinearLayout) _$_findCachedViewById(R.id.companyLayout));
            ArrayList routes = new ArrayList();
            ArrayList companies = new ArrayList();
            Iterator it = drugs.iterator();
            // Collect the distinct route labels shown in the route menu
            while (true) {
                boolean hasNext = it.hasNext();
                // Reset on every pass, so a null or unrecognised route leaves the label empty and
                // is skipped below.
                String routeLabel = "";
                if (!hasNext) {
                    break;
                }
                String drugRoute = ((MedicalDrug) it.next()).getRoute();
                if (drugRoute != null) {
                    // A switch on a string compares with equals, so keys must match exactly, case
                    // included; "ORAL.SOLID" yields the Oral Solid label.
                    switch (drugRoute) {
                        case "POWDER":
                            routeLabel = "POWDER - بودر";
                            break;
                        case "RECTAL":
                            routeLabel = "RECTAL - شرجي";
                            break;
                        case "SACHETS":
                            routeLabel = "SACHETS - أكياس";
                            break;
                        case "INJECTION":
                            routeLabel = "INJECTION - حقن";
                            break;
                        case "ORAL.LIQUID":
                            routeLabel = "Oral Liquid - شراب/نقط";
                            break;
                        case "MEDICAL.SUPPLIES":
                            routeLabel = "MEDICAL SUPPLIES";
                            break;
                        case "TOPICAL":
                            routeLabel = "TOPICAL - موضعي";
                            break;
                        case "EAR":
                            routeLabel = "EAR - أذن";
                            break;
                        case "EFF":
                            routeLabel = "EFF - فوار";
                            break;
                        case "EYE":
                            routeLabel = "EYE - عين";
                            break;
                        case "NOSE":
                            routeLabel = "NOSE - أنف";
                            break;
                        case "SOAP":
                            routeLabel = "SOAP - صابون";
                            break;
                        case "INHALATION":
                            routeLabel = "INHALATION - أستنشاق";
                            break;
                        case "MOUTH":
                            routeLabel = "MOUTH - فم";
                            break;
                        case "SPRAY":
                            routeLabel = "SPRAY - سبراي";
                            break;
                        case "UNKNOWN":
                            routeLabel = "UNKNOWN";
                            break;
                        case "VAGINAL":
                            routeLabel = "VAGINAL - مهبلي";
                            break;
                        case "ORAL.SOLID":
                            routeLabel = "Oral Solid - اقراص/كبسول";
                            break;
                        default:
                            break;
                    }
                }
                // UNKNOWN, an empty label and duplicates are skipped, so each title appears once
                // in first-seen order.
                if (Intrinsics.areEqual(routeLabel, "UNKNOWN") || routeLabel.isEmpty() || routes.contains(routeLabel)) {
                    continue;
                }
                routes.add(routeLabel);
            }
            // Menu items follow first-seen order from the list.
            for (String route : (ArrayList<String>) routes) {
                popupMenu.getMenu().add(route);
            }
            ((LinearLayout) _$_findCachedViewById(R.id.routeLayout)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The item listener is set again on every tap, replacing the previous one just
                    // before the menu shows.
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public final boolean onMenuItemClick(MenuItem menuItem) {
                            ArrayList list = new ArrayList<>();
                            CharSequence title = menuItem.getTitle();
                            // Map the chosen label back to its route key
                            String route;
                            // This label-to-key chain has to stay in step with the switch above; a
                            // label added there but not here reaches the else branch and opens
                            // nothing.
                            if (Intrinsics.areEqual(title, "Oral Solid - اقراص/كبسول")) {
                                route = "ORAL.SOLID";
                            } else if (Intrinsics.areEqual(title, "Oral Liquid - شراب/نقط")) {
                                route = "ORAL.LIQUID";
                            } else if (Intrinsics.areEqual(title, "TOPICAL - موضعي")) {
                                route = "TOPICAL";
                            } else if (Intrinsics.areEqual(title, "INJECTION - حقن")) {
                                route = "INJECTION";
                            } else if (Intrinsics.areEqual(title, "SPRAY - سبراي")) {
                                route = "SPRAY";
                            } else if (Intrinsics.areEqual(title, "EFF - فوار")) {
                                route = "EFF";
                            } else if (Intrinsics.areEqual(title, "VAGINAL - مهبلي")) {
                                route = "VAGINAL";
                            } else if (Intrinsics.areEqual(title, "SOAP - صابون")) {
                                route = "SOAP";
                            } else if (Intrinsics.areEqual(title, "EYE - عين")) {
                                route = "EYE";
                            } else if (Intrinsics.areEqual(title, "EAR - أذن")) {
                                route = "EAR";
                            } else if (Intrinsics.areEqual(title, "MOUTH - فم")) {
                                route = "MOUTH";
                            } else if (Intrinsics.areEqual(title, "RECTAL - شرجي")) {
                                route = "RECTAL";
                            } else if (Intrinsics.areEqual(title, "NOSE - أنف")) {
                                route = "NOSE";
                            } else if (Intrinsics.areEqual(title, "POWDER - بودر")) {
                                route = "POWDER";
                            } else if (Intrinsics.areEqual(title, "INHALATION - أستنشاق")) {
                                route = "INHALATION";
                            } else if (Intrinsics.areEqual(title, "MEDICAL SUPPLIES")) {
                                route = "MEDICAL.SUPPLIES";
                            } else if (Intrinsics.areEqual(title, "SACHETS - أكياس")) {
                                route = "SACHETS";
                            } else {
                                // A title with no known key is consumed without opening anything.
                                if (!Intrinsics.areEqual(title, "UNKNOWN")) {
                                    // Returning true marks the click as handled even though
                                    // nothing opens.
                                    return true;
                                }
                                route = "UNKNOWN";
                            }
                            for (MedicalDrug drug : drugs) {
                                // Uses startsWith rather than equals, so key "EYE" would also take
                                // a route such as "EYE.DROPS"; a null route becomes the text
                                // "null" and matches no key.
                                if (StringsKt.startsWith(String.valueOf(drug.getRoute()), route, false)) {
                                    list.add(drug);
                                }
                            }
                            Intent intent = new Intent(SubList.this, SingleList.class);
                            // SingleList must read the list under the key DrugList2, and this call
                            // needs the elements to be Parcelable.
                            intent.putParcelableArrayListExtra("DrugList2", list);
                            SubList.this.startActivity(intent);
                            return true;
                        }
                    });
                    popupMenu.show();
                }
            });
            // Collect the distinct known companies for the company menu
            for (MedicalDrug drug : drugs) {
                String drugCompany = drug.getCompany();
                // Starts empty, so any company outside the three cases below stays "" and is left
                // out of the menu.
                String company = "";
                if (drugCompany != null) {
                    // Only SEDICO, PHARCO and DEBEIKY survive; all other companies become "".
                    switch (drugCompany) {
                        case "SEDICO":
                            company = "SEDICO";
                            break;
                        case "PHARCO":
                            company = "PHARCO";
                            break;
                        case "DEBEIKY":
                            company = "DEBEIKY";
                            break;
                        default:
                            break;
                    }
                }
                // Empty and repeated names are dropped, so the menu holds at most the three listed
                // companies, in first-seen order.
                if (!Intrinsics.areEqual(company, "UNKNOWN") && !Intrinsics.areEqual(company, "") && !companies.contains(company)) {
                    companies.add(company);
                }
            }
            for (String company : (ArrayList<String>) companies) {
                popupMenu2.getMenu().add(company);
            }
            ((LinearLayout) _$_findCachedViewById(R.id.companyLayout)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Tapping the company row only shows a short toast message.
                    Toast.makeText(SubList.this, "التحديث القادم", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Any setup failure, such as a missing view or an empty source, is logged under this
            // tag, and the screen keeps whatever was set up before it.
            Log.e("Error On Create:", e.toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu appear in the app bar.
        getMenuInflater().inflate(R.menu.similar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item falls through to the default handling.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Looks each id up once and caches the view; a null result is stored too, but a null from get
     * triggers findViewById again, so absent ids are retried on each call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
