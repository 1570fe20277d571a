/*
 * Callbacks the presenter uses to deliver one loaded page of celebrities, or a failed request, to
 * the fragment.
 */
package com.lorromex.aijiyuan._activity._celebrity._type;

import com.wrq.library.base.BaseView;

import java.util.List;

interface CelebrityTypeView extends BaseView {
	void showError(int code, String message);

	void showCelebrities(List<Celebrity> data);
}
