/*
 * Callbacks the detail presenter uses to report either the loaded detail or an error.
 */
package com.lorromex.aijiyuan._activity._politics._department._detail;

import com.wrq.library.base.BaseView;

interface PoliticsDepartDetailView extends BaseView {
    void showError(int code, String msg);

    void showDetail(DepartDetailInfo detailInfo);
}
