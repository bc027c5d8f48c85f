/*
 * Presenter for the music tab. It fetches the series of a tab from SeriesApi, unpacks the series
 * collection into single items, drops those without a music list and emits each remaining music
 * list. Work moves to the IO scheduler for unpacking and back to the main scheduler before the
 * view is called. The view is held weakly. The subscription is registered through addDisposable
 * from the EventReporter base.
 */
package com.dalsaria.yoga.ui.main.music;

import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.api.SeriesApi;
import com.dalsaria.yoga.provider.dal.net.http.entity.MusicItem;
import com.dalsaria.yoga.provider.dal.net.http.entity.SeriesItem;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.ui.base.mvp.EventReporter;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class SeriesMusicPresenter extends EventReporter implements MusicContract.Presenter {

    @Inject
    SeriesApi repository;
    /**
     * A weak reference, so the presenter does not keep the view alive; get() returns null once the
     * view has been collected.
     */
    private WeakReference<MusicContract.View2> viewRef;

    @Inject
    SeriesMusicPresenter(MvpView view) {
        // The view handed in must implement MusicContract.View2, or this cast throws
        // ClassCastException.
        viewRef = new WeakReference<>((MusicContract.View2) view);
    }

    @Override
    public void loadSeries(int id) {
        // 展开系列列表，取出每个系列的音乐列表
        repository
                .getSeries(id)
                .observeOn(RxTransformers.schedulerIo())
                .flatMap((io.reactivex.functions.Function) (io.reactivex.functions.Function<Iterable, Observable>) Observable::fromIterable)
                .filter((Predicate<SeriesItem>) series -> series.getMusicItemList() != null)
                .map((io.reactivex.functions.Function<SeriesItem, List<MusicItem>>) SeriesItem::getMusicItemList)
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver<List<MusicItem>>() {
                    @Override
                    public void onSubscribeImpl(io.reactivex.disposables.Disposable d) {
                        // Registers the subscription with the base class through addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccessImpl(List<MusicItem> musicList) {
                        viewRef.get().showMusicList(musicList);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // Runs the base handling first, then shows the exception message on the
                        // view.
                        super.onApiError(e);
                        viewRef.get().showError(e.getMessage());
                    }
                });
    }

}
