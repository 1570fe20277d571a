/*
 * Callbacks that LocationPresenter uses to deliver POI results, or the failing return code, to the
 * screen.
 */
package com.lorromex.aijiyuan._activity._community._content._location;

import com.amap.api.services.core.PoiItem;
import com.wrq.library.base.BaseView;

import java.util.List;

interface LocationView extends BaseView {
    void showPois(List<PoiItem> pois);

    void showLocateError(int code);
}
