/*
 * Defines the callbacks the presenter uses to return upload ids with their slot, loaded info,
 * submission success and upload errors.
 */
package com.lorromex.aijiyuan._activity._auth._organization;

import com.wrq.library.base.BaseView;
import com.wrq.library.net.bean.AttentionResult;

import java.util.List;

public interface OrganizationView extends BaseView {
    void onImagesPicked(List<String> ids, int target);

    void showOrganizationInfo(OrganizationInfo data);

    void onApplied(AttentionResult data);

    void onError(int code, String message);

}
