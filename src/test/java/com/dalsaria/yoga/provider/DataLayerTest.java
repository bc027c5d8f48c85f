/*
 * Exercises the app's data side through the AppComponent that YogaApplication builds, with remote
 * calls answered by StubServer, which starts once per class and is reset before each test. Results
 * are read by subscribing to an Observable and pumping the Robolectric main looper until an item
 * or an error arrives, so callbacks posted to the main thread still land. Logging in goes through
 * app.login, and after it the test rereads app.dataComponent, so later calls use the providers for
 * the new token. Further tests cover error mapping, event bus unregistration and the crash
 * handler's order of logging before chaining.
 */
package com.dalsaria.yoga.provider;

import android.net.Uri;
import android.os.Environment;

import com.dalsaria.yoga.application.CrashHandler;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.application.activity2.ActivityTracker;
import com.dalsaria.yoga.di.appcomponent.AppComponent;
import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.app.AppProvider;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.BootInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.SingleCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.StarCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingFeedback;
import com.dalsaria.yoga.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.yoga.provider.dal.net.http.response.ThoughtDetailInfoResponse.ThoughtDetailInfo;
import com.dalsaria.yoga.provider.logic.event.NameHolder;
import com.dalsaria.yoga.provider.logic.event.TextHolder;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.ui.splash2.SplashActivity;
import com.wangjie.dal.request.core.http.RequestCreator;
import com.wangjie.rapidrouter.core.RouterRegistry;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data side as YogaApplication wires it: start, every API group against the stand-in server, DB per token, errors. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Read in setUp from the static YogaApplication.instance, so each test works on the current
     * application object.
     */
    private YogaApplication app;
    /**
     * Provider graph for the current login; reassigned by loginNewUser because a login can change
     * app.dataComponent.
     */
    private AppComponent apis;

    @BeforeClass
    public static void server() {
        // One server for the whole class; each test only clears its state in setUp.
        StubServer.start();
    }

    @Before
    public void setUp() {
        // Clears what earlier tests left, such as orders and practice results, so lookups like
        // practiceResults().get(0) see only this test's data.
        StubServer.reset();
        app = YogaApplication.instance;
        apis = app.dataComponent;
    }

    /** Runs the main looper until the box is filled. */
    private static <T> T await(AtomicReference<T> box) {
        // Gives up after 15000 ms of wall time; a null box means no answer yet, so the loop ends
        // on the first stored item or error.
        for (long end = System.currentTimeMillis() + 15000; box.get() == null && System.currentTimeMillis() < end; ) {
            // Runs the tasks queued on the main looper, so callbacks posted to the main thread run
            // here on the test thread.
            shadowOf(getMainLooper()).idle();
            // Lets background threads, such as the io scheduler making the HTTP call, make
            // progress between idles.
            Thread.yield();
        }
        assertNotNull("no answer", box.get());
        return box.get();
    }

    /** The first item or the error. */
    private static Object result(Observable<?> observable) {
        AtomicReference<Object> box = new AtomicReference<>();
        // Success and error go into the same box, so callers get either the item or the Throwable
        // and cast it; an unexpected error then fails the test with a ClassCastException at the
        // cast.
        observable.subscribe(box::set, box::set);
        return await(box);
    }

    /** The ApiException the app's base observer hands to onApiError. */
    private static ApiException apiError(Observable<?> observable) {
        AtomicReference<ApiException> box = new AtomicReference<>();
        // Goes through the app's BaseSingleObserver so errors take the same path screens use,
        // including whatever that class does before onApiError, such as the logout checked in
        // notLoggedInAnswerLogsTheUserOut.
        observable.subscribe(new BaseSingleObserver<Object>() {
            @Override
            public void onSubscribeImpl(Disposable d) {
            }

            @Override
            public void onSuccessImpl(Object value) {
            }

            @Override
            public void onApiError(ApiException e) {
                // Only errors are captured; a success leaves the box empty, and await fails once
                // its timeout passes.
                box.set(e);
            }
        });
        return await(box);
    }

    private User loginNewUser(String code) {
        User user = (User) result(apis.provideUser().loginWithCode(code, "device-token"));
        // Hands the server's token and user to the application, the same call the app makes on
        // login.
        app.login(user.getToken(), user);
        // Reread because login can replace the data component; the old reference would keep
        // sending requests for the previous token.
        apis = app.dataComponent;
        return user;
    }

    @Test
    public void startsNotLoggedInWithItsWiring() {
        AppSettingsStore settings = app.appComponent.provideSettings();
        // A fresh start holds the literal "not_login_token", not null or empty; later tests
        // compare against the same value after logout.
        assertEquals("not_login_token", settings.getToken());
        assertFalse(apis.provideUser().isUserLoggedIn());
        assertEquals(User.USER_NOT_LOGIN, AppProvider.getInstance().getUser());
        // Checks that routes were registered at application start, not only the data layer.
        assertNotNull(RouterRegistry.find(Uri.parse("yoga://thought.detail")));
        // ActivityTracker must then report the created splash screen as the current activity.
        Robolectric.buildActivity(SplashActivity.class).create();
        assertEquals(SplashActivity.class.getName(), ActivityTracker.getInstance().getCurrentActivityName());
    }

    @Test
    public void catalogueApisReachTheServer() {
        // One call per API group; the exact counts (4 tabs, 7 lessons, 1 item, 3 VIP offers) are
        // what StubServer's data holds, so they change with that data.
        assertNotNull(((BootInfo) result(apis.provideSettings().getBootInfo())).getBootpic());
        assertEquals(4, ((List<?>) result(apis.provideRepository().getMainTabs())).size());
        assertFalse(((List<?>) result(apis.provideCache().getSeries(1))).isEmpty());
        assertEquals(7, ((TrainingDetailInfo) result(apis.provideTraining().getTrainingDetail(101, 1))).getCourseList().size());
        assertEquals(1, ((SingleCourseInfo) result(apis.provideTraining().getSingleCourse(501, 5))).getItems().size());
        assertFalse(((StarCourseInfo) result(apis.provideTraining().getStarCourse(401, 4))).getTeacherDescriptionList().isEmpty());
        assertFalse(((ThoughtDetailInfo) result(apis.provideDetail().getThoughtDetail("201"))).getItems().isEmpty());
        assertFalse(((List<?>) result(apis.provideNetwork().getShortcuts())).isEmpty());
        assertEquals(3, ((BuyMemberInfo) result(apis.providePlayer().getBuyMemberInfo())).getViplist().size());
    }

    @Test
    public void userApisOrderAndFeedbackReachTheServer() {
        User user = loginNewUser("code-api");
        assertEquals(user.getToken(), ((User) result(apis.provideUser().getRemoteUser())).getToken());
        OrderNoInfo order = (OrderNoInfo) result(apis.providePlayer().createOrder("3"));
        // The server records the new order as unpaid; creating it must not mark it paid.
        assertEquals(Boolean.FALSE, StubServer.order(order.getOrderno()).get("paid"));
        BaseHttpResponse feedback = (BaseHttpResponse) result(apis.provideTraining()
                .submitTrainingFeedback(new TrainingFeedback(101, "10101", 1, 600, 1)));
        assertTrue(feedback.isBizSucceed(false));
        // The feedback must carry the logged-in user's token, which shows that the reread apis
        // send the new login.
        assertEquals(user.getToken(), StubServer.practiceResults().get(0).get("token"));
    }

    @Test
    public void eachTokenHasItsDatabaseAndTheLastUserLogsInAgain() {
        User user = loginNewUser("code-db");
        // Each token gets its own database file, named token + ".db", in the app's database
        // directory.
        assertTrue(app.getDatabasePath(user.getToken() + ".db").exists());
        assertEquals(user.getNickname(), AppProvider.getInstance().getUser().getNickname());
        // Logging in with "not_login_token" and a null user is how the test logs out.
        app.login("not_login_token", null);
        assertFalse(AppProvider.getInstance().isLoggedIn());
        // Puts the earlier token back into settings; loginLastUser must then bring back that user
        // from the saved token.
        app.appComponent.provideSettings().saveToken(user.getToken());
        app.loginLastUser();
        assertEquals(user.getNickname(), AppProvider.getInstance().getUser().getNickname());
    }

    @Test
    public void notLoggedInAnswerLogsTheUserOut() {
        loginNewUser("code-104");
        List<String> messages = new CopyOnWriteArrayList<>();
        // Listens on the NameHolder channel that carries the message shown to the user; the list
        // is copy-on-write because events can arrive off the test thread.
        EventSubscription<NameHolder> toasts = EventBus.getInstance().register(NameHolder.class);
        toasts.getObservable().subscribe(holder -> messages.add(holder.getName()));
        // After the reset the server no longer knows this token, so the next user call gets code
        // 104, which must log the user out.
        StubServer.reset();
        ApiException e = apiError(apis.provideUser().getRemoteUser());
        // Unregistered before the asserts, so a failing test leaves no listener on the shared bus
        // singleton.
        EventBus.getInstance().unregister(NameHolder.class.getName(), toasts);
        assertEquals(104, e.getCode());
        // The user is shown the same message that the observer received.
        assertTrue(messages.contains(e.getMessage()));
        assertEquals("not_login_token", app.appComponent.provideSettings().getToken());
        assertFalse(AppProvider.getInstance().isLoggedIn());
    }

    @Test
    public void serverAndNetworkErrorsReachTheObserverAsApiException() {
        // A business error from the server keeps the server's message text as the ApiException
        // message.
        assertEquals("课程不存在: 99999", apiError(apis.provideTraining().getTrainingDetail(99999, 1)).getMessage());
        // A .invalid host never resolves, which gives a network failure with no server involved;
        // subscribeOn the io scheduler keeps the blocking request off the test thread.
        ApiException network = apiError(new RequestCreator().create("http://unreachable.invalid/v1/boot")
                .observable(BaseHttpResponse.class).subscribeOn(RxTransformers.schedulerIo()));
        // Network failures arrive with this fixed code rather than a server code such as 104.
        assertEquals(10061874, network.getCode());
    }

    @Test
    public void handedBackSubscriptionGetsNoMoreEvents() {
        List<String> got = new ArrayList<>();
        EventSubscription<TextHolder> sub = EventBus.getInstance().register(TextHolder.class);
        // RequestSubscriber is an inner class of the subscription, so it is created from sub; each
        // event reaches onEvent.
        sub.getObservable().subscribe(sub.new RequestSubscriber<TextHolder>() {
            @Override
            public void onEvent(TextHolder holder) {
                got.add(holder.getText());
            }
        });
        // "a" is asserted without pumping the looper, so post must deliver on the calling thread.
        EventBus.getInstance().post(new TextHolder("a"));
        EventBus.getInstance().unregister(TextHolder.class.getName(), sub);
        // Posted after unregistering; had the subscription still received it, the list would be
        // [a, b].
        EventBus.getInstance().post(new TextHolder("b"));
        assertEquals(Collections.singletonList("a"), got);
    }

    @Test
    public void aCrashIsLoggedBeforeTheChainedHandlerEndsTheApp() {
        // Marks external storage as mounted so CrashHandler can write its log there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File crashes = new File(Environment.getExternalStorageDirectory(), "dalsaria_yoga/crash/");
        List<String> logged = new ArrayList<>();
        CrashHandler handler = CrashHandler.getInstance();
        // The handler that CrashHandler chains to, read by reflection so it can be swapped and
        // then restored.
        Thread.UncaughtExceptionHandler chained = ReflectionHelpers.getField(handler, "defaultHandler");
        ReflectionHelpers.setField(handler, "defaultHandler",
                (Thread.UncaughtExceptionHandler) (t, e) -> logged.addAll(List.of(crashes.list())));
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
        } finally {
            // Restored in finally so the singleton keeps its real chain for the tests that follow.
            ReflectionHelpers.setField(handler, "defaultHandler", chained);
        }
        // Exactly one file is expected, so the crash directory must be empty before this test.
        assertEquals(1, logged.size());
    }
}
