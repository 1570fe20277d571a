package com.wrq.library.base;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every presenter. The screen attaches itself as the view once its presenter exists and
 * detaches on destroy, which disposes the requests still running.
 */
public class BasePresenter<V> {

    public V view;
    /**
     * Handed to each BaseObserver, which registers its subscription here.
     */
    protected Context context;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    public void attachView(Object view, Context context) {
        this.view = (V) view;
        this.context = new PresenterContext(context, disposables);
    }

    public void detachView() {
        disposables.clear();
    }

    /**
     * Shows a short message through the view, or as a plain toast when the view is not a BaseView.
     */
    public void showToast(String msg) {
        if (view instanceof BaseView) {
            ((BaseView) view).showToast(msg);
        } else if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ends the loading state that the screen started before the request.
     */
    public void hideLoading() {
        if (view instanceof BaseView) {
            ((BaseView) view).hideLoading();
        }
    }
}
