/*
 * Splash screen that shows the app version, loads boot data through SplashPresenter, then opens
 * MainActivity and finishes itself. onCreate injects and attaches the presenter, then either
 * starts loading or, when offline, goes straight to MainActivity. The presenter calls back
 * showBootInfo, showSplashPicture and showMainTabs. Boot fields and tabs are only stored in
 * fields, and startMainActivity copies them into extras. showMainTabs decides when that launch
 * happens: at once for null tabs, otherwise after the splash ad finishes or after a countdown when
 * the ad fails.
 */
package com.dalsaria.yoga.ui.splash2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.bumptech.glide.Glide;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.device.DeviceInfo;
import com.dalsaria.yoga.provider.device.DeviceUtils;
import com.dalsaria.yoga.provider.dal.net.http.entity.BootInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.MainTab;
import com.dalsaria.yoga.provider.rx.BaseSingleSuccessObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.util.StringUtils;
import com.dalsaria.yoga.ui.base.BaseActivity;
import com.dalsaria.yoga.ui.splash.SplashContract;
import com.dalsaria.yoga.ui.splash.SplashPresenter;
import com.dalsaria.yoga.ui.main.MainActivity;
import com.dalsaria.yoga.util.SplashAdUtils;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements SplashContract.View2 {

    private static final String TAG = SplashActivity.class.getSimpleName();
    private FitImageView bgImageView;
    private FitTextView tipTextView;
    /**
     * Held so onDestroy can stop a countdown that is still running.
     */
    private io.reactivex.disposables.Disposable timerDisposable;
    /**
     * These stay null until the presenter's callbacks set them, so a launch before they arrive
     * passes null extras.
     */
    private List<MainTab> mainTabs;
    private String videoSwitch;
    private String videoUrl;
    private String videoCover;
    private String exitPic;
    private String indexTip;
    @Inject
    SplashPresenter splashPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Injection must come before attachView, because splashPresenter is null until the
        // component fills it.
        createComponent().inject(this);
        splashPresenter.attachView(this);
        initViews();
        if (DeviceUtils.isNetworkAvailable(this)) {
            splashPresenter.loadData();
        } else {
            startMainActivity();
        }
    }

    private void initViews() {
        tipTextView = (FitTextView) findViewById(R.id.activity_splash_tip_tv);
        bgImageView = (FitImageView) findViewById(R.id.activity_splash_bg_fiv);
        tipTextView.setText("v" + DeviceInfo.getInstance().getAppVersion());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no countdown was ever subscribed, such as in the offline or ad-finished paths.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_exit_pic", exitPic);
        intent.putExtra("extra_video_url", videoUrl);
        intent.putExtra("extra_video_cover", videoCover);
        intent.putExtra("extra_index_tip", indexTip);
        intent.putExtra("extra_video_switch", videoSwitch);
        // The cast selects the Serializable overload of putExtra for the tab list.
        intent.putExtra("extra_main_tab", (Serializable) mainTabs);
        // 从详情入口启动时传递计划参数
        if (StringUtils.isEqual("yoga.action.action.detail", getIntent().getAction())) {
            // Both values default to -1 when the launching intent lacks them, and are forwarded
            // as-is.
            int planId = getIntent().getIntExtra("plan_id", -1);
            int plan_type = getIntent().getIntExtra("plan_type", -1);
            intent.putExtra("plan_id", planId);
            intent.putExtra("plan_type", plan_type);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public void showBootInfo(BootInfo bootInfo) {
        // Only stores the values; nothing is shown until startMainActivity reads them.
        videoSwitch = bootInfo.getBootvideoswitch();
        videoUrl = bootInfo.getVideourl();
        videoCover = bootInfo.getVideocover();
        exitPic = bootInfo.getExitpic();
        indexTip = bootInfo.getIndextip();
    }

    @Override
    public void showSplashPicture(String url) {
        // 加载背景图片.
        Glide.with(this)
                .load(url)
                .error(R.drawable.bg_splash)
                .placeholder(R.drawable.bg_splash)
                .into(bgImageView);
    }

    @Override
    public void showMainTabs(List<MainTab> mainTabs, int adDuration) {
        // Null tabs skip the ad and launch immediately.
        if (mainTabs == null) {
            startMainActivity();
        } else {
            SplashAdUtils.showSplashAd(this, new SplashAdUtils.SplashCallback() {
                @Override
                public void onAdFailed(Throwable e) {
                    // The failure event name depends on login state: "zh_1" when logged in, "zh_2"
                    // otherwise.
                    if (splashPresenter.isLoggedIn()) {
                        splashPresenter.recordEvent(SplashActivity.this, "zh_1");
                    } else {
                        splashPresenter.recordEvent(SplashActivity.this, "zh_2");
                    }

                    // Tabs are stored before the launch, here and in onAdFinished.
                    SplashActivity.this.mainTabs = mainTabs;
                    // RxJava's take rejects a negative count, so negative durations are clamped to
                    // 0; for example adDuration -5 becomes take(0), which emits nothing.
                    long takeCount = adDuration;
                    // 开启倒数计时器.
                    if (adDuration < 0) {
                        takeCount = 0;
                    }
                    // interval(0, 1 s) emits 0 at once and then once per second, so take(3) emits
                    // 0, 1 and 2 at about 0, 1 and 2 seconds.
                    Observable
                            .interval(0, 1, TimeUnit.SECONDS)
                            .take(takeCount)
                            .observeOn(RxTransformers.schedulerMain())
                            .subscribe(new BaseSingleSuccessObserver<Long>() {
                                @Override
                                public void onSubscribeImpl(Disposable disposable) {
                                    // Kept so onDestroy can dispose the countdown if the screen is
                                    // closed first.
                                    timerDisposable = disposable;
                                }

                                @Override
                                public void onStart() {
                                    startMainActivity();
                                }
                            });
                }

                @Override
                public void onAdFinished() {
                    // 跳过广告页面.
                    SplashActivity.this.mainTabs = mainTabs;
                    startMainActivity();
                }
            });
        }
    }
}
