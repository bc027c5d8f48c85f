/*
 * Dagger module that holds the MvpView through a WeakReference, so an injected graph does not keep
 * the view alive. It provides the view and that view's Context, and both become null once the view
 * is collected.
 */
package com.dalsaria.yoga.context;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.di.scope.FragmentScope;

import java.lang.ref.WeakReference;

import dagger.Module;
import dagger.Provides;

/**
 * Description: view 弱引用
 */
@Module
@FragmentScope
public class ViewReference {

    private WeakReference<MvpView> view;

    public ViewReference(MvpView view) {
        this.view = new WeakReference<>(view);
    }

    @Provides
    public MvpView getView() {
        if (view == null) {
            return null;
        } else {
            return view.get();
        }
    }

    @Provides
    @Nullable
    public Context getContext() {
        MvpView view = getView();
        // The Context is read from the current view on each call rather than cached, so it follows
        // the view's lifetime.
        return view == null ? null : view.getContext();
    }
}
