package com.lorromex.aijiyuan._activity._atlas;

import com.wrq.library.base.BaseView;

import java.util.List;

/**
 * Callbacks for the atlas type load: the list on success, the error view otherwise.
 */
interface AtlasView extends BaseView {
    void showTypes(List<PhotoType> types);

    void showError();
}
