package com.wrq.library.base;

import android.content.Context;
import android.content.ContextWrapper;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The context a presenter hands to its observers: the screen's context plus the presenter's
 * subscriptions, so that requests still running when the screen goes away are disposed.
 */
public class PresenterContext extends ContextWrapper {

    final CompositeDisposable disposables;

    PresenterContext(Context base, CompositeDisposable disposables) {
        super(base);
        this.disposables = disposables;
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }
}
