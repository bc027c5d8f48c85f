/*
 * Shows one tab's music items in a horizontal list. onCreate injects and attaches the presenter,
 * reads the tab id from the arguments, loads that tab's series and subscribes to user events. The
 * presenter delivers results through showMusicList. Each UserHolder or CurrentUserHolder event
 * calls onRefresh, which reloads the same tab and moves the selection back to the first item. The
 * list view is inflated once and reused.
 */
package com.dalsaria.yoga.ui.main.music;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.ScreenFitter;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.provider.logic.event.CurrentUserHolder;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
import com.dalsaria.yoga.provider.dal.net.http.entity.MusicItem;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.ui.base.BaseFragment;
import com.dalsaria.yoga.ui.base.adapter.SingleTypeAdapter;
import com.dalsaria.yoga.ui.main.music.adapter.MusicAdapter;

import java.util.List;

import javax.inject.Inject;

public class MusicFragment extends BaseFragment implements MusicContract.View2 {
    private FitHorizontalRecyclerView recyclerView;

    @Inject
    SeriesMusicPresenter presenter;

    private MusicAdapter musicAdapter;

    private EventSubscription<UserHolder> userSubscription;
    private EventSubscription<CurrentUserHolder> currentUserSubscription;
    private int tabId;

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede attachView, since the presenter is null until injected.
        getViewerComponent().inject(this);
        presenter.attachView(this);
        // The "extra_main_tab_id" argument is required. When absent it reads as -1 and the screen
        // backs out without loading.
        tabId = getArguments().getInt("extra_main_tab_id", -1);
        // With the default -1 the loading and both subscriptions below are skipped.
        if (tabId == -1) {
            getActivity().onBackPressed();
            return;
        }
        presenter.loadSeries(tabId);
        // Registered here and unregistered in onDestroy, so user changes refresh the list for as
        // long as the fragment exists.
        userSubscription = EventBus.getInstance().register(UserHolder.class);
        userSubscription.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(userSubscription.new RequestSubscriber<UserHolder>() {
                    @Override
                    public void onNext(UserHolder userHolder) {
                        onRefresh();
                    }
                });

        currentUserSubscription = EventBus.getInstance().register(CurrentUserHolder.class);
        currentUserSubscription.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(currentUserSubscription.new RequestSubscriber<CurrentUserHolder>() {
                    @Override
                    public void onNext(CurrentUserHolder currentUserHolder) {
                        onRefresh();
                    }
                });
    }

    /**
     * Reloads the current tab and resets the selection to position 0; it uses recyclerView, so the
     * view must already have been created.
     */
    final void onRefresh() {
        presenter.loadSeries(tabId);
        recyclerView.setSelectedPosition(0);
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A list created by an earlier call is returned as is, so the decoration and adapter are
        // added only once.
        if (null != recyclerView) {
            return recyclerView;
        }
        // The layout's root is itself the recycler view, hence the direct cast.
        recyclerView = (FitHorizontalRecyclerView) inflater.inflate(R.layout.fragment_music, container, false);
        setupRecyclerView();
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(UserHolder.class.getName(), userSubscription);
        EventBus.getInstance().unregister(CurrentUserHolder.class.getName(), currentUserSubscription);
        super.onDestroy();
    }

    private void setupRecyclerView() {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets a bottom gap of 26 units scaled by ScreenFitter for the current
                // screen.
                outRect.bottom = ScreenFitter.getInstance().scale(26);
            }
        });

        musicAdapter = new MusicAdapter();
        SingleTypeAdapter adapter = SingleTypeAdapter.create(musicAdapter);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showMusicList(List<MusicItem> musicItemList) {
        // Replaces the whole item list and redraws every row.
        musicAdapter.setItems(musicItemList);
        musicAdapter.notifyDataSetChanged();
    }
}
