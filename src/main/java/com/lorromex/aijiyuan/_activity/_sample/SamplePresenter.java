/*
 * Presenter with no members, typed to a plain Object view, supplying only the generic argument.
 */
package com.lorromex.aijiyuan._activity._sample;

import com.wrq.library.base.BasePresenter;

class SamplePresenter extends BasePresenter<Object> {

}
