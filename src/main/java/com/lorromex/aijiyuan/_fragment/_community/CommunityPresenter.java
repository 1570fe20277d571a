/*
 * Presenter for the community tabs, typed on Object, adding nothing to BasePresenter.
 */
package com.lorromex.aijiyuan._fragment._community;

import com.wrq.library.base.BasePresenter;

class CommunityPresenter extends BasePresenter<Object> {
}
