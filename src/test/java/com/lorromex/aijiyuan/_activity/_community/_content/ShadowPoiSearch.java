/*
 * Replaces PoiSearch's constructor, its listener setter and its async search so that place lookups
 * run against a fixed table. The constructor keeps the query and the setter keeps the listener.
 * searchPOIAsyn records the query string in KEYWORDS, filters the table and delivers the result to
 * that listener on the main looper, so callers see it only after the looper runs.
 * setOnPoiSearchListener has to come before the posted callback runs, because that callback uses
 * the stored listener.
 */
package com.lorromex.aijiyuan._activity._community._content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The AMap place search answered here instead of by AMap's web service: a few places of 济源,
 * those whose name holds the keyword, delivered on the main thread as the SDK does.
 */
@Implements(PoiSearch.class)
public class ShadowPoiSearch {

    /**
     * Static and shared by every instance, so callers clear it between tests.
     */
    static final List<String> KEYWORDS = new ArrayList<>();
    /**
     * Each row holds city, district, name, latitude and longitude.
     */
    private static final String[][] PLACES = {
            {"济源市", "济源市", "济源市民中心", "35.09", "112.59"},
            {"济源市", "济源市", "王屋山景区", "35.18", "112.27"},
            {"济源市", "济源市", "小浪底", "34.92", "112.40"}};

    private PoiSearch.Query query;
    private PoiSearch.OnPoiSearchListener listener;

    @Implementation
    protected void __constructor__(Context context, PoiSearch.Query query) {
        this.query = query;
    }

    @Implementation
    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void searchPOIAsyn() {
        // A null query string is treated as empty, and an empty keyword matches every row.
        String keyword = query.getQueryString() == null ? "" : query.getQueryString();
        KEYWORDS.add(keyword);
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (String[] p : PLACES) {
            // Matches on city plus name, so a city keyword alone matches every row.
            if ((p[0] + p[2]).contains(keyword)) {
                // The name serves as both the id and the title.
                PoiItem item = new PoiItem(p[2], new LatLonPoint(Double.parseDouble(p[3]), Double.parseDouble(p[4])), p[2], "");
                item.setCityName(p[0]);
                item.setAdName(p[1]);
                pois.add(item);
            }
        }
        // Wraps all matches as a single page sized by the query's page size.
        PoiResult result = PoiResult.createPagedResult(query, null, null, null, query.getPageSize(), 1, pois);
        // Posting instead of calling keeps delivery asynchronous, so idle() is needed before
        // results appear.
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, 1000));
    }
}
