/*
 * Callbacks through which the presenter delivers category data or signals a failed load.
 */
package com.lorromex.aijiyuan._activity._celebrity;

import com.wrq.library.base.BaseView;

import java.util.List;

interface CelebrityView extends BaseView {
    void showTypes(List<CelebrityType> typeList);
    void showError();
}
