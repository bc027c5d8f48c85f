/*
 * Base screen for the app's activities. onCreate locks landscape, keeps the screen on and goes
 * fullscreen, subscribes to three event-bus events and shows either the content frame or a
 * no-network view. Order events feed orderInfo, which startPay and onActivityResult then use to
 * start a payment and to react to its result. A push receiver is registered on resume and released
 * on pause or destroy. The MvpView methods all delegate to a BaseViewHelper, which also follows
 * the resume, pause and destroy calls.
 */
package com.dalsaria.yoga.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.dalsaria.mvparchitecture.attach.ViewSource;
import com.dalsaria.mvparchitecture.attach.ViewTarget;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.context.UiComponent;
import com.dalsaria.yoga.context.UiComponentImpl;
import com.dalsaria.yoga.context.ViewReference;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.application.push.PushReceiver;
import com.dalsaria.yoga.control.layout.FitFrameLayout;
import com.dalsaria.yoga.control.view.InvalidNetworkLayout;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.device.DeviceUtils;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.provider.logic.event.FlagHolder;
import com.dalsaria.yoga.provider.logic.event.NameHolder;
import com.dalsaria.yoga.provider.logic.event.OrderInfoHolder;
import com.dalsaria.yoga.provider.logic.event.OrderNoHolder;
import com.dalsaria.yoga.provider.util.StringUtils;
import com.dalsaria.yoga.ui.detail.mode.SingleStarCourseActivity;
import com.dalsaria.yoga.ui.detail.mode.StarCourseDetailActivity;
import com.dalsaria.yoga.ui.main.MainActivity;
import com.dalsaria.yoga.ui.member.BuyCourseResultDialog;
import com.dalsaria.yoga.ui.member.BuyMemberResultDialog;
import com.dalsaria.yoga.util.PayHelper;
import com.dalsaria.yoga.util.PushUtils;

/**
 * Activity基类
 */
public class BaseActivity extends AppCompatActivity implements MvpView, InvalidNetworkLayout.OnReloadListener {

    /**
     * Order used by startPay and by the failure dialogs in onActivityResult; set by the
     * OrderInfoHolder and OrderNoHolder subscribers.
     */
    public OrderNoInfo orderInfo;
    /**
     * Receives every MvpView call plus onResume, onPause and onDestroy; it is created in onCreate,
     * so those calls need onCreate to have run.
     */
    private BaseViewHelper mvpDelegate;
    /**
     * Frame that subclasses fill through addContentLayout; it is shown only while the network is
     * available.
     */
    private FitFrameLayout contentLayout;
    private InvalidNetworkLayout invalidNetworkLayout;
    /**
     * True from onResume until onTabDownPressed; read through getResumed.
     */
    private boolean resumed = false;


    private EventSubscription<OrderInfoHolder> payResultSubscription;
    private EventSubscription<NameHolder> toastSubscription;
    private EventSubscription<OrderNoHolder> orderSubscription;
    private BuyMemberResultDialog buyResultDialog;
    private PushReceiver pushReceiver;
    /**
     * Set by a successful payment or by any OrderNoHolder event, and never cleared here;
     * subclasses read it through isRefreshed.
     */
    private boolean refreshed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The orientation and the window flags are set before super.onCreate and setContentView,
        // so the first layout is already landscape and fullscreen.
        lockLandscape();
        // 设置应用背景常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 设置应用全屏 去除statusBar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        mvpDelegate = new BaseViewHelper(this);
        payResultSubscription = EventBus.getInstance().register(OrderInfoHolder.class);
        payResultSubscription.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(payResultSubscription.new RequestSubscriber<OrderInfoHolder>() {

                    @Override
                    public void handleEvent(Object o) {
                        handleOrderEvent((OrderInfoHolder) o);
                    }

                    public void handleOrderEvent(OrderInfoHolder orderInfoHolder) {
                        // Each live BaseActivity receives the event, but only the one whose simple
                        // class name equals the holder's order id copies the order and starts
                        // payment.
                        if (orderInfoHolder.getOrderId().equals(BaseActivity.this.getClass().getSimpleName())) {
                            orderInfo = orderInfoHolder.getOrderInfo();

                            startPay();
                        }
                    }
                });

        toastSubscription = EventBus.getInstance().register(NameHolder.class);
        toastSubscription.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(toastSubscription.new RequestSubscriber<NameHolder>() {

                    @Override
                    public void handleEvent(Object o) {
                        showMessage((NameHolder) o);
                    }

                    public void showMessage(NameHolder nameHolder) {
                        // Every subscribed screen except MainActivity closes itself on this event,
                        // so the app falls back to the main screen.
                        if (!MainActivity.class.getSimpleName().equals(BaseActivity.this.getClass().getSimpleName())) {
                            BaseActivity.this.finish();
                        }
                        // The application context is used so the toast can still show after this
                        // activity has finished.
                        Toast.makeText(YogaApplication.instance, nameHolder.getName(), Toast.LENGTH_SHORT).show();
                    }
                });
        orderSubscription = EventBus.getInstance().register(OrderNoHolder.class);
        orderSubscription.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(orderSubscription.new RequestSubscriber<OrderNoHolder>() {

                    @Override
                    public void handleEvent(Object o) {
                        handlePaymentEvent((OrderNoHolder) o);
                    }

                    public void handlePaymentEvent(OrderNoHolder orderNoInfo) {
                        // Any OrderNoHolder marks the screen refreshed, even one with no order;
                        // orderInfo is replaced only when the holder carries one.
                        setRefreshed(true);
                        if (orderNoInfo.getOrderNo() != null) {
                            orderInfo = orderNoInfo.getOrderNo();
                        }
                    }
                });

        setContentView(R.layout.activity_base);
        contentLayout = (FitFrameLayout) findViewById(R.id.activity_base_content_fl);
        invalidNetworkLayout = (InvalidNetworkLayout) findViewById(R.id.activity_base_invalid_network_view);

        // The network is checked once here; with no connection the retry view is shown, the
        // content is hidden and a delayed retry is scheduled.
        boolean isAvailable = DeviceUtils.isNetworkAvailable(this);
        invalidNetworkLayout.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
        contentLayout.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        invalidNetworkLayout.setOnInvalidNetworkLayoutListener(this);

        if (!isAvailable) {
            invalidNetworkLayout.retryDelayed();
        }
    }

    protected void startPay() {
        // A vid of "0" makes pid the product id. For example, vid "0" and pid "12" send "12",
        // while vid "5" sends "5". Needs orderInfo to be non-null.
        PayHelper.startPay(
                this,
                "0".equals(orderInfo.getVid()) ? orderInfo.getPid() : orderInfo.getVid(),
                orderInfo.getPname(),
                orderInfo.getPrice(),
                orderInfo.getPdesc(),
                orderInfo.getOrderno()
        );
    }

    /**
     * Inflates with contentLayout as the parent so the layout params apply, but without attaching;
     * addView then attaches it.
     */
    public void addContentLayout(@LayoutRes int layoutResId) {
        contentLayout.addView(LayoutInflater.from(this).inflate(layoutResId, contentLayout, false));
    }

    /**
     * Builds the UI component from the application's dataComponent and a ViewReference to this
     * activity.
     */
    public UiComponent createComponent() {
        return UiComponentImpl.builder()
                .dataComponent(YogaApplication.instance.dataComponent)
                .viewReference(new ViewReference(this))
                .build();
    }

    @Override
    protected void onStart() {
        PushUtils.onAppStart(this);

        super.onStart();
    }

    public boolean getResumed() {
        return resumed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvpDelegate.onResume();
        resumed = true;

        // One receiver is kept and registered when it is made; onTabDownPressed (on pause, or at
        // destroy for the star course screens) unregisters it and clears it.
        if (pushReceiver == null) {
            pushReceiver = new PushReceiver();
            PushUtils.registerPushReceiver(intentFilter -> registerReceiver(pushReceiver, intentFilter));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mvpDelegate.onPause();

        if (StarCourseDetailActivity.class.getSimpleName().equals(getClass().getSimpleName())
                || SingleStarCourseActivity.class.getSimpleName().equals(getClass().getSimpleName())) {

        } else {
            // Star course screens skip this and keep their receiver until onDestroy.
            onTabDownPressed();
        }
    }

    private void onTabDownPressed() {
        // Clears the resumed flag and unregisters and drops the push receiver; the null check lets
        // it run twice, once on pause and once on destroy.
        resumed = false;

        if (pushReceiver != null) {
            unregisterReceiver(pushReceiver);
        }
        pushReceiver = null;

    }

    @Override
    protected void onDestroy() {
        // Each subscription is removed under its event class name, the same class used to register
        // it in onCreate.
        EventBus.getInstance().unregister(OrderInfoHolder.class.getName(), payResultSubscription);
        EventBus.getInstance().unregister(NameHolder.class.getName(), toastSubscription);
        EventBus.getInstance().unregister(OrderNoHolder.class.getName(), orderSubscription);
        // Releases the receiver for the star course screens, which keep it through onPause.
        onTabDownPressed();
        super.onDestroy();
        mvpDelegate.onDestroy();
    }

    /**
     * 锁定横屏
     */
    protected void lockLandscape() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public MvpView attachView(ViewSource viewSource) {
        return mvpDelegate.attachView(viewSource);
    }

    @Override
    public MvpView attachView(ViewTarget viewTarget) {
        return mvpDelegate.attachView(viewTarget);
    }

    @Override
    @Nullable
    public Context getViewContext() {
        return mvpDelegate.getViewContext();
    }

    @Override
    public void showToast(String message) {
        mvpDelegate.showToast(message);
    }

    @Override
    public void showMessage(int messageId) {
        mvpDelegate.showMessage(messageId);
    }

    @Override
    public void showMessage(String message) {
        mvpDelegate.showMessage(message);
    }

    @Override
    public void showToast(int messageId) {
        mvpDelegate.showToast(messageId);
    }

    @Override
    public void dismissLoading() {
        mvpDelegate.dismissLoading();
    }

    @Override
    public void showError(String message) {
        // Errors are shown as a toast rather than through showMessage.
        mvpDelegate.showToast(message);
    }

    public boolean isRefreshed() {
        return refreshed;
    }

    public void setRefreshed(boolean refreshed) {
        this.refreshed = refreshed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The paying flag is cleared whatever the result.
        boolean isSuccess = PayHelper.isPaySuccess(requestCode, resultCode, data);
        PayHelper.setPaying(false);
        if (isSuccess) {
            setRefreshed(true);
            // Success also posts an empty OrderNoHolder, which this class's own subscriber also
            // receives, marking the screen refreshed.
            EventBus.getInstance().post(new FlagHolder());
            EventBus.getInstance().post(new OrderNoHolder());
        } else if (orderInfo != null && !StringUtils.isEmpty((CharSequence) orderInfo.getOrderno())) {
            if (!"0".equals(orderInfo.getVid())) {
                // The member dialog is built once and reused, so later failures show the order it
                // was first built with; course failures get a new dialog each time.
                if (buyResultDialog == null) {
                    buyResultDialog = new BuyMemberResultDialog(this, false, orderInfo);
                }
                buyResultDialog.show();
            } else {
                new BuyCourseResultDialog(this, false, orderInfo).show();
            }
        }

    }

    @Override
    public void onReloadClick(View v) {
        // The network is checked again when reload is tapped, and the two views swap the same way
        // as in onCreate.
        invalidNetworkLayout.setVisibility(DeviceUtils.isNetworkAvailable(this) ? View.GONE : View.VISIBLE);
        contentLayout.setVisibility(DeviceUtils.isNetworkAvailable(this) ? View.VISIBLE : View.GONE);

        if (!DeviceUtils.isNetworkAvailable(this)) {
            showToast("网络无法连接!");
        }
    }
}
