/*
 * Callbacks that SearchPresenter uses to deliver results: one success and one failure method for
 * the category request, and one of each for the hot word request.
 */
package com.lorromex.aijiyuan._activity._search._input;

import com.wrq.library.base.BaseView;

import java.util.List;

interface SearchInputView extends BaseView {
    void showCategories(List<SearchCategory> categories);
    void onCategoriesError();

    void showHotWords(List<String> words);
    void onHotWordsError();
}
