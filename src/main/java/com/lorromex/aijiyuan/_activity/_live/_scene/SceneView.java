/*
 * Callbacks ScenePresenter uses to hand back a page of scenes or a failure.
 */
package com.lorromex.aijiyuan._activity._live._scene;

import com.wrq.library.base.BaseView;

import java.util.List;

interface SceneView extends BaseView {
    void showScenes(List<LiveSceneItem> liveSceneItems);
    void showError(int code, String msg);
}
