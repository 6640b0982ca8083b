/*
 * Shows a web image search for one drug's trade name inside a WebView, below a toolbar and a
 * banner ad. onCreate reads the name from the Trade_Name extra and shows it unchanged in a text
 * view. It then strips status markers to build the query and loads the search page only if a
 * single ping succeeds. When the ping fails, a short toast appears and the WebView loads nothing.
 */
package com.mimerio.innovative.free;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;

import kotlin.text.StringsKt;

public final class WebViewImg extends AppCompatActivity {
    /**
     * Lazily created map from view id to the view found for it, filled by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    // Checks connectivity by pinging a public host once, giving up after ping's two-second deadline
    private final boolean isNetworkAvailable() {
        try {
            Process ping = Runtime.getRuntime().exec("ping -c 1 -w 2 google.com");
            // waitFor blocks the caller, here the main thread during onCreate, until ping exits;
            // exit code 0 means a reply arrived.
            int exitCode = ping.waitFor();
            ping.destroy();
            if (exitCode == 0) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view_img);
        Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView2 = (AdView) _$_findCachedViewById(R.id.decsAdsWeb);
        adView2.setAdListener(new WebViewAdListener());
        ((AdView) _$_findCachedViewById(R.id.decsAdsWeb)).loadAd(adRequest);
        String tradeName = getIntent().getStringExtra("Trade_Name");
        // Strip status markers from the trade name before searching
        String searchName = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(tradeName, "(CANCELLED)", "", false), "(HOSPITALS)", "", false), "(HOSPITALS ONLY)", "", false), "(ILLEGAL IMPORT)", "", false), "F.C.", "", false);
        // The text view gets the raw name with its markers, while the search uses the stripped
        // one.
        TextView textView = (TextView) _$_findCachedViewById(R.id.nameSearchDrugs);
        textView.setText(tradeName);
        WebView webView = (WebView) _$_findCachedViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        if (isNetworkAvailable()) {
            StringBuilder sb = new StringBuilder();
            sb.append("https://www.google.com/search?tbm=isch&q=");
            // Uri.encode percent-encodes the query, so "X (CANCELLED)" becomes "X " and its
            // trailing space is sent as %20.
            sb.append(Uri.encode(searchName));
            ((WebView) _$_findCachedViewById(R.id.webView)).loadUrl(sb.toString());
            return;
        }
        // Reached only when the ping failed, so the page stays blank.
        Toast.makeText(this, "تأكد أنك متصل بالانترنت", Toast.LENGTH_SHORT).show();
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
