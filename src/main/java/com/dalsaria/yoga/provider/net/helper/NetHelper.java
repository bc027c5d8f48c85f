/*
 * Wraps network and database work in RxJava 2 Observables. Static transformers turn a
 * BaseHttpResponse failing its business check into an error; instance methods run work lazily on
 * subscription and route any Throwable to onError.
 */
package com.dalsaria.yoga.provider.net.helper;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import com.dalsaria.xfunc.func.XAction;
import com.dalsaria.xfunc.func.XCallable;
import com.dalsaria.xfunc.func.XFunction;
import com.dalsaria.yoga.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.yoga.provider.app.AppProvider;
import com.dalsaria.yoga.provider.component.ProviderComponent;
import com.dalsaria.yoga.provider.core.di.data.DataComponent;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 用以简化网络请求代码而提取的辅助类
 */
public class NetHelper {

    /**
     * A passing response (isBizSucceed(false)) goes through unchanged; otherwise the exception
     * from toCompatException, thrown inside map, ends the stream with onError.
     */
    public static <T extends BaseHttpResponse> ObservableTransformer<T, T> checkBizSucceed() {
        return source -> source.map(response -> {
            if (response.isBizSucceed(false)) {
                return response;
            } else {
                throw response.toCompatException();
            }
        });
    }

    /**
     * As above, but a passing response is converted by mapper before it is emitted.
     */
    public static <T extends BaseHttpResponse, R> ObservableTransformer<T, R> checkBizSucceedAndMap(XFunction<T, R> mapper) {
        return source -> source.map(response -> {
            if (response.isBizSucceed(false)) {
                return mapper.apply(response);
            } else {
                throw response.toCompatException();
            }
        });
    }

    public ProviderComponent getNetComponent() {
        return AppProvider.getInstance().providerComponent;
    }

    public DataComponent getDbComponent() {
        return AppProvider.getInstance().dataComponent;
    }

    public <T> Observable<T> callSafely(final XCallable<T> call) {
        // Runs call on each subscription; a null result becomes a NullPointerException error, and
        // a 30-second timeout applies to this method only.
        return Observable.defer(() -> {
            try {
                return Observable.just(call.call());
            } catch (Throwable e) {
                return Observable.error(e);
            }
        }).timeout(30, TimeUnit.SECONDS);
    }

    public <T> Observable<T> callListSafely(final XCallable<List<T>> call) {
        return Observable.defer(() -> {
            try {
                // Emits the list's elements one by one, with no timeout; an empty list just
                // completes.
                return Observable.fromIterable(call.call());
            } catch (Throwable e) {
                return Observable.error(e);
            }
        });
    }

    public Observable<Void> runSafely(final XAction action) {
        return Observable.defer(() -> {
            try {
                action.run();
                // Completes with no items, so subscribers see only onComplete or onError.
                return Observable.empty();
            } catch (Throwable e) {
                return Observable.error(e);
            }
        });
    }
}
