package com.wrq.library.base;

/**
 * Common view contract of every screen: presenters call these on their view to end a loading
 * state and to show a short message.
 */
public interface BaseView {

    void hideLoading();

    void showToast(String msg);
}
