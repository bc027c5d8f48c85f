/*
 * Sets up the process when the Application is created. Every process gets PalaemonHelper, push
 * setup and the crash handler. Only the main process builds the DI component and configures
 * logging, requests, the player, routing, analytics and splash ads, then restores the last
 * session. login rebuilds dataComponent on top of appComponent, saves the token, switches to a
 * database file named from that token and refreshes AppProvider. loginLastUser replays this with
 * the stored token.
 */
package com.dalsaria.yoga.application;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.dalsaria.gonzalez.ScreenFitter;
import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.palaemon.helper.PalaemonHelper;
import com.dalsaria.xlog.DefaultLogger;
import com.dalsaria.xlog.XLog;
import com.dalsaria.yoga.application.activity2.ActivityTracker;
import com.dalsaria.yoga.application.request.common.ClassicRequestConfig;
import com.dalsaria.yoga.application.request.common.HeaderInterceptor;
import com.dalsaria.yoga.application.request.common.RequestParamsInterceptor;
import com.dalsaria.yoga.application.request.response.NotLoginResponseHandler;
import com.dalsaria.yoga.application.router.RouterMapping;
import com.dalsaria.yoga.application.router.RouterRule;
import com.dalsaria.yoga.di.app.AppComponentBuilder;
import com.dalsaria.yoga.di.appcomponent.AppComponent;
import com.dalsaria.yoga.di.appcomponent.AppComponentImpl;
import com.dalsaria.yoga.di.appcomponent.AppModule;
import com.dalsaria.yoga.di.base.BaseComponent;
import com.dalsaria.yoga.provider.app.AppProvider;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.dal.db.helper.DbManager;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.view.recycler.delegate.decoration.DelegateDecoration;
import com.dalsaria.yoga.util.AnalyticsUtils;
import com.dalsaria.yoga.util.ImageUtils;
import com.dalsaria.yoga.util.PlayerHelper;
import com.dalsaria.yoga.util.ProcessUtils;
import com.dalsaria.yoga.util.PushUtils;
import com.dalsaria.yoga.util.ScreenAdapter;
import com.dalsaria.yoga.util.SplashAdUtils;
import com.wangjie.dal.request.RequestManager;
import com.wangjie.rapidorm.config.RapidOrmConfig;
import com.wangjie.rapidrouter.core.RouterRegistry;

/**
 * Description：application
 */
public class YogaApplication extends Application {

    /**
     * Replaced by every login call, so references to an older dataComponent keep that user's
     * graph.
     */
    public AppComponent dataComponent;//获取Provide提供的数据
    /**
     * Built only in initLibraries, so it stays null outside the main process; login, loginLastUser
     * and the player block all dereference it.
     */
    public BaseComponent appComponent;//获取DataComponent
    /**
     * Set first thing in onCreate; CrashHandler.getCrashDir and ImageConstants read it, so neither
     * may run before then.
     */
    public static YogaApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        PalaemonHelper.init(this);

        // Libraries are set up only in the main process, while push and the crash handler below
        // run in every process.
        if (ProcessUtils.isMainProcess(this)) {
            //初始化第三方库
            initLibraries();
        }

        //初始化推送
        PushUtils.initPush(this);


        // Installed last, so a crash during the earlier setup reaches only whatever default
        // handler was already set.
        CrashHandler.getInstance().init();

    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate.
        MultiDex.install(this);
    }


    /**
     * 初始化第三方库
     */
    private void initLibraries() {
        // Order matters below: appComponent must exist before the player block and loginLastUser
        // call provideSettings.
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        ImageUtils.init(this);

        ScreenFitter.getInstance().init(getResources().getDisplayMetrics());
        ScreenAdapter.initScreenMetrics();

        //初始化setting
        AppProvider.getInstance()
                .init(this)
                //日志调试
                .setDebug(false);

        //直接获取DbManager时要初始化
        appComponent = AppComponentBuilder.builder()
                .appModule(new AppModule(this))
                .build();

        //rapidorm配置
        RapidOrmConfig.debug = false;

        //EventBus
        EventBus.setDebug(false);

        //XLog配置
        XLog.setLogger(new DefaultLogger());
        XLog.setDebug(false);

        //DelegateDecoration初始化
        DelegateDecoration.init();

        //初始化rapid request
        RequestManager.getInstance()
                //配置header
                .addRequestInterceptor(new HeaderInterceptor())
                //配置访问参数
                .addRequestInterceptor(new RequestParamsInterceptor())
                //配置通用request
                .setRequestConfig(new ClassicRequestConfig())
                //通用错误响应
                .addResponseHandler(new NotLoginResponseHandler());

        //播放器初始化
        {
            // The player type is stored as an enum ordinal, and UNKNOWN_PLAYER's ordinal means
            // nothing has been saved yet. On first run the device default is chosen and saved;
            // later runs map the stored int back with fromOrdinal. Reordering PlayerType would
            // change what stored values mean.
            AppSettingsStore appSettingsStore = appComponent.provideSettings();
            PlayerType playerType;
            //未保存过播放器类型
            if (appSettingsStore.getPlayerType() == PlayerType.UNKNOWN_PLAYER.ordinal()) {
                //获取设备默认播放器，并存储
                playerType = PlayerHelper.getDefaultPlayerType();
                appSettingsStore.savePlayerType(playerType.ordinal());
            } else {
                playerType = PlayerHelper.fromOrdinal(appSettingsStore.getPlayerType());
            }
            PlayerHelper.setPlayerType(playerType);
        }
        //播放器配置循环播放
        PlayerHelper.setLooping(true);
        PlayerHelper.disableFlag();

        //路由初始化
        RouterRegistry.register(new RouterMapping());
        RouterRegistry.register(new RouterRule());

        //登录上次的user
        loginLastUser();

        //初始化友盟
        AnalyticsUtils.initAnalytics(this);

        //初始化开屏广告
        SplashAdUtils.initAdSdk(this);

    }


    /**
     * 登录(上次退出的user)
     */
    public void loginLastUser() {
        // 上次登录
        login(appComponent.provideSettings().getToken(), null);
    }


    /**
     * 登录user
     */
    public void login(String token, @Nullable User user) {
        //创建datacomponent(初始化属性)
        dataComponent = AppComponentImpl.builder()
                .setAppContext(appComponent)
                .build();
        //缓存token
        appComponent.provideSettings().saveToken(token);
        //切换数据库
        DbManager.getInstance().switchDatabase(
                AppProvider.getInstance().withDebugSuffix(token) + ".db"
        );
        //初始化Provider中的dataComponent
        AppProvider.getInstance()
                .initDataComponent();
        //向Provider中保存user
        if (user != null) {
            // By this point the token is saved, the database is switched to withDebugSuffix(token)
            // + ".db" and AppProvider has re-read the new dataComponent. A user is stored only
            // when one is passed; loginLastUser passes null, so it saves none.
            dataComponent.provideUser()
                    .saveUser(user);
        }

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Trimming happens only in the main process and only when called on the main thread,
        // because Glide's trimMemory must run on the main thread; other calls just reach the
        // superclass.
        if (ProcessUtils.isMainProcess(this)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {  //判断当前是否在主线程
                Glide.get(this).trimMemory(level);
            }
        }
    }

    /**
     * 切换为未登录的user
     */
    public void logoutToNotLogin() {
        // Only posts a UserHolder carrying a user with the "not_login_token" token; this method
        // itself does not call login.
        EventBus.getInstance().post(new UserHolder(new User("not_login_token")));
    }


    /**
     * 获取token
     */
    public String getToken() {
        // Reads the token of AppProvider's current user, not the token kept in settings.
        return AppProvider.getInstance().getUser().getToken();
    }

}
