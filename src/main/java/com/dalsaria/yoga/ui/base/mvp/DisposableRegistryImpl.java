/*
 * Presenter that tracks RxJava Disposable objects in a weak-keyed set and disposes them in bulk
 * when onDestroy calls closeAllTask. Every access to the set synchronizes on the set itself.
 * removeDisposable disposes one entry early, and bindViewer hands this presenter to a view's bind.
 */
package com.dalsaria.yoga.ui.base.mvp;

import android.util.Log;

import com.dalsaria.mvparchitecture.viewer.MvpView;
import com.dalsaria.xlog.XLog;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import io.reactivex.disposables.Disposable;

public class DisposableRegistryImpl implements DisposableRegistry {

    private static final String TAG = DisposableRegistryImpl.class.getSimpleName();

    /**
     * Keys are weak: a disposable with no other strong reference can vanish from the set, and
     * closeAllTask then does not dispose it.
     */
    private final Set<Disposable> disposables = Collections.newSetFromMap(new WeakHashMap<Disposable, Boolean>());

    /**
     * Disposes every entry and removes it through the iterator, so the set is empty afterwards. A
     * dispose that throws is logged and the loop carries on.
     */
    @Override
    public void closeAllTask() {
        synchronized (disposables) {
            Iterator<Disposable> iterator = disposables.iterator();
            while (iterator.hasNext()) {
                Disposable disposable = iterator.next();
                Log.i(TAG, "closeAllTask[disposableSet]: " + disposable);
                if (disposable != null) {
                    try {
                        disposable.dispose();
                    } catch (Throwable th) {
                        XLog.e(TAG, th);
                    }
                }
                iterator.remove();
            }
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            synchronized (disposables) {
                disposables.add(disposable);
            }
        }
    }

    @Override
    public void removeDisposable(Disposable disposable) {
        // A null or already-disposed disposable is ignored and stays in the set if present.
        // Otherwise it is disposed first and then removed.
        if (disposable != null && !disposable.isDisposed()) {
            synchronized (disposables) {
                Log.i(TAG, "removeDisposable: " + disposable);
                try {
                    disposable.dispose();
                } catch (Throwable th) {
                    XLog.e(TAG, th);
                }
                disposables.remove(disposable);
            }
        }
    }

    @Override
    public void onDestroy() {
        closeAllTask();
    }

    @Override
    public void bindViewer(MvpView view) {
        view.bind(this);
    }
}
