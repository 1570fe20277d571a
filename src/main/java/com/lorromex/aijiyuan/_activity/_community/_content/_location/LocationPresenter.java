/*
 * Runs AMap POI keyword searches for a LocationView. searchPoi starts an asynchronous query, and
 * the search service calls back onPoiSearched. That callback hands the result list to showPois or
 * passes the return code to showLocateError.
 */
package com.lorromex.aijiyuan._activity._community._content._location;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.log.Logger;

import java.util.ArrayList;

public class LocationPresenter extends BasePresenter<LocationView> implements PoiSearch.OnPoiSearchListener {
    public void searchPoi(Context context, String keyWord) {
        // Category and city are passed as empty strings; only page 1 with page size 38 is
        // requested, and no later page is fetched.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", "");
        query.setPageSize(38);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int returnCode) {
        Logger.log(returnCode+"------------------------------------");
        // Codes other than 1000 are passed to the view as a locate error.
        if (returnCode == 1000) {
            // A success code with a null result or null query is still reported as an error, with
            // code 1000.
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                ArrayList<PoiItem> poiItems = poiResult.getPois();
                view.showPois(poiItems);// 取得第一页的poiitem数据
            } else {
                view.showLocateError(returnCode);
            }
        } else {
            view.showLocateError(returnCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
