/*
 * Callbacks the department presenter uses to deliver either a page of departments or an error.
 */
package com.lorromex.aijiyuan._activity._politics._select;

import com.wrq.library.base.BaseView;

import java.util.List;

interface DepartmentSelectView extends BaseView {
    void showDepartments(List<DepartmentItem> data);

    void showError(int code, String msg);
}
