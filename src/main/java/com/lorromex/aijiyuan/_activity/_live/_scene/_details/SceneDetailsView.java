/*
 * Callbacks through which SceneDetailsActivity receives a scene's loaded details or a failure.
 */
package com.lorromex.aijiyuan._activity._live._scene._details;

import com.wrq.library.base.BaseView;

interface SceneDetailsView extends BaseView {
    void showError(int code, String msg);
    void showDetails(SceneDetails details);
}
