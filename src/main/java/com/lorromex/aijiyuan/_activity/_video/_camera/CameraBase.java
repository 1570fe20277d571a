/*
 * Declares a package-private presenter on BasePresenter typed with Object, adding no behaviour of
 * its own.
 */
package com.lorromex.aijiyuan._activity._video._camera;

import com.wrq.library.base.BasePresenter;

class CameraBase extends BasePresenter<Object> {
}
