/*
 * Callbacks ReporterPresenter uses to deliver a page of PersonItem entries or a failure code and
 * message.
 */
package com.lorromex.aijiyuan._activity._community._content._reporter;

import com.lorromex.aijiyuan._activity._community._content.PersonItem;
import com.wrq.library.base.BaseView;

import java.util.List;

interface ReporterView extends BaseView {
	void showReporters(List<PersonItem> list);

	void onError(int i, String str);
}
