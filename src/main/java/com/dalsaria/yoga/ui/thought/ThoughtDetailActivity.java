package com.dalsaria.yoga.ui.thought;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.application.image.CircleTransformation;
import com.dalsaria.yoga.control.layout.FitRelativeLayout;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.logic.event.CurrentUserHolder;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.response.ThoughtDetailInfoResponse;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.ui.base.BaseActivity;
import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.dalsaria.yoga.ui.base.adapter.SingleTypeAdapter;
import com.dalsaria.yoga.ui.dialog.LoginDialog;
import com.dalsaria.yoga.ui.thought.item.ThoughtDetailItem;
import com.dalsaria.yoga.util.BitmapUtils;
import com.dalsaria.yoga.util.NumberFormatter;
import com.dalsaria.yoga.util.RotateAnimators;
import com.dalsaria.yoga.wxapi.WXEntryActivity;
import com.wangjie.rapidrouter.core.annotations.RRUri;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@RRUri(uri = "yoga://thought.detail", params = @com.wangjie.rapidrouter.core.annotations.RRParam(name = "plan_id", type = int.class))
public class ThoughtDetailActivity extends BaseActivity implements ThoughtDetailViewHolder.ItemClickListener,
        ThoughtDetailContract.IThoughtDetailView {

    private FitTextView titleTextView;
    private FitTextView numTextView;
    private FitTextView peopleTextView;
    private FitTextView contentTextView;
    private FitRelativeLayout musicLayout;
    private FitImageView musicPinkImage;
    private FitImageView bgImage;
    private FitImageView musicCenterImage;
    private FitHorizontalRecyclerView recyclerView;
    /**
     * False until showUser or a user event sets it, so taps before that open the login flow.
     */
    boolean isLoggedIn;
    BaseListAdapter<ThoughtDetailItem> musicAdapter;
    /**
     * Null until showDetail runs. The same list goes to the adapter and to presenter.playItem, so
     * selection and progress flags the presenter sets on items appear in the rows.
     */
    List<ThoughtDetailItem> musicItems;

    @Inject
    ThoughtDetailPresenter presenter;

    private ObjectAnimator pinkEnterAnimator;
    private ObjectAnimator pinkExitAnimator;
    private ObjectAnimator musicRotateAnimator;

    private io.reactivex.disposables.Disposable bgDisposable;
    private EventSubscription<UserHolder> userSubscription;
    private EventSubscription<CurrentUserHolder> currentUserSubscription;
    /**
     * Text form of the int extra, which defaults to 0 when absent, so a missing plan_id loads "0".
     */
    String planId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thought_detail);
        createComponent().inject(this);
        // Attached before loadUser and loadDetail so their callbacks have a view to reach.
        presenter.attachView(this);
        initViews();
        presenter.loadUser();
        planId = "" + getIntent().getIntExtra("plan_id", 0);
        presenter.loadDetail(planId);
        // The returned subscription is kept so onDestroy can unregister it.
        userSubscription = EventBus.getInstance().register(UserHolder.class);
        userSubscription
                .getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(userSubscription.new RequestSubscriber<UserHolder>() {
                    @Override
                    public void onEvent(UserHolder userHolder) {
                        updateLoginState(userHolder);
                    }

                    public void updateLoginState(UserHolder userHolder) {
                        // Any token other than the "not_login_token" sentinel counts as logged in.
                        isLoggedIn = !userHolder.getUser().getToken().equals("not_login_token");
                    }
                });
        currentUserSubscription = EventBus.getInstance().register(CurrentUserHolder.class);
        currentUserSubscription
                .getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(currentUserSubscription.new RequestSubscriber<CurrentUserHolder>() {
                    @Override
                    public void onEvent(CurrentUserHolder userHolder) {
                        updateLoginState(userHolder);
                    }

                    public void updateLoginState(CurrentUserHolder userHolder) {
                        isLoggedIn = !userHolder.getUser().getToken().equals("not_login_token");
                    }
                });
        //针对此条说说的点击打点
        presenter.recordEvent(this, "mx_ck_" + planId);
    }

    private void initViews() {
        titleTextView = (FitTextView) findViewById(R.id.activity_thought_detail_title_ftv);
        numTextView = (FitTextView) findViewById(R.id.activity_thought_detail_num_ftv);
        peopleTextView = (FitTextView) findViewById(R.id.activity_thought_detail_people_ftv);
        contentTextView = (FitTextView) findViewById(R.id.activity_thought_detail_content_ftv);
        musicLayout = (FitRelativeLayout) findViewById(R.id.activity_thought_detail_music_frl);
        musicPinkImage = (FitImageView) findViewById(R.id.activity_thought_detail_music_pink_fiv);
        bgImage = (FitImageView) findViewById(R.id.activity_thought_detail_bg_fiv);
        musicCenterImage = (FitImageView) findViewById(R.id.activity_thought_detail_music_center_fiv);
        recyclerView = (FitHorizontalRecyclerView) findViewById(R.id.view_action_right_recycler_view);

        musicAdapter = new BaseListAdapter<>();
        // Every item reports the same type -214340, which matches the registration below, so one
        // ThoughtDetailAdapter renders all rows.
        musicAdapter.setTypeGetter(item -> {
            return -214340;
        });
        musicAdapter.registerTypeAdapter(-214340, new ThoughtDetailAdapter(this, musicAdapter, this));
        SingleTypeAdapter singleTypeAdapter = SingleTypeAdapter.create(musicAdapter);
        musicAdapter.attachRecyclerView(recyclerView);
        recyclerView.setAdapter(singleTypeAdapter);

        // The music layout spins. The pink image has separate flip-in and flip-out animators.
        musicRotateAnimator = RotateAnimators.createSpinAnimator(musicLayout);
        pinkEnterAnimator = RotateAnimators.createFlipInAnimator(musicPinkImage);
        pinkExitAnimator = RotateAnimators.createFlipOutAnimator(musicPinkImage);
    }

    /**
     * Time of the last accepted tap, starting at 0 so the first tap always passes.
     */
    private long lastClickTime;

    @Override
    public void onItemClick(View view, int position, String title) {
        if (isLoggedIn) {
            // Taps within 1000 ms of the last accepted one are ignored; after an accepted tap at
            // 5000 ms, a tap at 5600 ms does nothing and one at 6100 ms is handled.
            if ((System.currentTimeMillis() - lastClickTime) > 1000L) {
                presenter.recordEvent(this, "mx_bf_" + planId);
                lastClickTime = System.currentTimeMillis();
                // position indexes musicItems, the list that backs the adapter rows.
                ThoughtDetailItem thoughtDetailItem = musicItems.get(position);
                Glide
                        .with(this)
                        .load(thoughtDetailItem.getData().getCoverpic())
                        .transform(new CircleTransformation(titleTextView.getContext()))
                        .into(musicCenterImage);

                // playItem toggles the track, so isPlayingNow afterwards gives the new state: a
                // pause flips the pink image out and stops the spin, and a play flips it in.
                presenter.playItem(musicItems, position);
                if (!presenter.isPlayingNow()) {
                    pinkExitAnimator.start();
                    musicRotateAnimator.cancel();
                } else {
                    pinkEnterAnimator.start();
                    // The running check keeps a second play tap from restarting the spin from its
                    // start angle.
                    if (!musicRotateAnimator.isRunning()) {
                        musicRotateAnimator.start();
                    }
                }
            }
        } else {
            // In touch mode the WeChat login opens. When the user navigates with keys, a login
            // dialog is shown instead.
            if(titleTextView.isInTouchMode()){
                WXEntryActivity.launchWeChatLogin(this);
            }else {
                new LoginDialog(this).show();
            }
        }
    }

    @Override
    public void showUser(User user) {
        isLoggedIn = !user.getToken().equals("not_login_token");
    }

    @Override
    public void showDetail(ThoughtDetailInfoResponse.ThoughtDetailInfo thoughtDetailInfo) {
        titleTextView.setText(thoughtDetailInfo.getTitle());
        // The count is shown with a "首" suffix, and the practice count is formatted by
        // NumberFormatter with a "人练过" suffix.
        numTextView.setText(thoughtDetailInfo.getNum() + "首");
        peopleTextView.setText(NumberFormatter.formatCount(thoughtDetailInfo.getPeople()) + "人练过");
        Glide
                .with(this)
                .load(thoughtDetailInfo.getCoverpic())
                .transform(new CircleTransformation(titleTextView.getContext()))
                .placeholder(R.drawable.ic_music_item_default)
                .error(R.drawable.ic_music_item_default)
                .into(musicCenterImage);
        contentTextView.setText(thoughtDetailInfo.getDesc());
        // A new list replaces the old one on each call. When getItems is null, the list stays
        // empty and the adapter is not updated.
        musicItems = new ArrayList<>();
        if (thoughtDetailInfo.getItems() != null) {
            for (int i = 0; thoughtDetailInfo.getItems().size() > i; i++) {
                ThoughtDetailItem thoughtDetailItem = new ThoughtDetailItem(thoughtDetailInfo.getItems().get(i));
                musicItems.add(thoughtDetailItem);
            }
            musicAdapter.setList(musicItems);
            musicAdapter.notifyDataSetChanged();
        }

        // Background pipeline: Glide loads the picture on the main thread and emits the bitmap. It
        // is blurred on the IO scheduler with BitmapUtils.createBlurDrawable(bitmap, 8, 3), then
        // set on bgImage back on the main thread.
        Observable
                .create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) {
                        Glide
                                .with(ThoughtDetailActivity.this)
                                .load(TextUtils.isEmpty(thoughtDetailInfo.getBgpic())
                                        ? thoughtDetailInfo.getCoverpic()
                                        : thoughtDetailInfo.getBgpic())
                                .asBitmap()
                                .centerCrop()
                                .placeholder(R.color.defaultBg)
                                .error(R.color.defaultBg)
                                .dontAnimate()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap,
                                                  com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {

                                        emitter.onNext(bitmap);
                                    }
                                });
                    }
                })
                .subscribeOn(RxTransformers.schedulerMain())
                .observeOn(RxTransformers.schedulerIo())
                .map(bitmap -> {
                    return BitmapUtils.createBlurDrawable(bitmap, 8, 3);
                })
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver<BitmapDrawable>() {
                    @Override
                    public void onSubscribeImpl(io.reactivex.disposables.Disposable disposable) {
                        // Kept so onDestroy can dispose the blur pipeline if the screen closes
                        // before it finishes.
                        bgDisposable = disposable;
                    }

                    @Override
                    public void onSuccessImpl(BitmapDrawable bitmapDrawable) {
                        bgImage.setImageDrawable(bitmapDrawable);
                    }
                });
    }

    @Override
    public void updateItem(int position) {
        // Guards calls that arrive before initViews has created the adapter.
        if (musicAdapter != null) {
            musicAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onPlaybackStopped() {
        pinkExitAnimator.start();
        musicRotateAnimator.cancel();
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are unregistered under the event class name they were registered for.
        EventBus.getInstance().unregister(UserHolder.class.getName(), userSubscription);
        EventBus.getInstance().unregister(CurrentUserHolder.class.getName(), currentUserSubscription);
        // Stops and releases the presenter's media player so audio does not outlive the screen.
        presenter.stopPlayback();
        if (bgDisposable != null) {
            bgDisposable.dispose();
        }
        super.onDestroy();
    }
}
