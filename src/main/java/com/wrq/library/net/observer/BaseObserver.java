package com.wrq.library.net.observer;

import android.content.Context;

import com.wrq.library.base.PresenterContext;
import com.wrq.library.net.response.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Ends every request in exactly one of onSuccess (code 200) or onFailure (any other code, or a
 * network or parse error, with code -1). Created with the presenter's context, it registers its
 * subscription with the presenter, which disposes it when the screen goes away.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private final CompositeDisposable container;

    public BaseObserver(Context context) {
        this.container = context instanceof PresenterContext ? ((PresenterContext) context).getDisposables() : null;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (container != null) {
            container.add(d);
        }
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse && ((BaseResponse<?>) t).getCode() != 200) {
            BaseResponse<?> response = (BaseResponse<?>) t;
            onFailure(response.getCode(), response.getMsg());
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(-1, "网络连接失败，请稍后重试");
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected void onFailure(int code, String msg) {
    }
}
