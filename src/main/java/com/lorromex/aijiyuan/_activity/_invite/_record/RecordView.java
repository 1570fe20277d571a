/*
 * Callbacks the record presenter uses to deliver either a page of records or an error code with
 * its message.
 */
package com.lorromex.aijiyuan._activity._invite._record;

import com.wrq.library.base.BaseView;

interface RecordView extends BaseView {
    void showRecordList(RecordResult recordList);
    void showError(int code, String msg);
}
