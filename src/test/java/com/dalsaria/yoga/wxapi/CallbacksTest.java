/*
 * Drives the app's WeChat entry activities and its push receiver the way outside callers would,
 * through a TvHost that starts and settles activities, while the StubServer records every request
 * the app makes. Pay and login results are handed straight to onResp, and the push message goes
 * out as a real broadcast. The star course test counts receivers through Robolectric's shadow of
 * the application. Every check runs after host.settle, so work the app posts after a callback has
 * finished before anything is asserted.
 */
package com.dalsaria.yoga.wxapi;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.application.push.PushReceiver;
import com.dalsaria.yoga.launch.TvHost;
import com.dalsaria.yoga.ui.detail.mode.StarCourseDetailActivity;
import com.dalsaria.yoga.ui.dialog.LoginDialogTest;
import com.dalsaria.yoga.ui.main.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Callbacks from outside the app: WeChat's login and pay results and a push message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class CallbacksTest {

    /**
     * Runs before every test, so the login test can read the first recorded /user/login request at
     * index 0, and request counts start from what this test did.
     */
    @Before
    public void server() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void unpaidWeChatResultShowsUnpaid() {
        TvHost host = new TvHost().start(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
        WXPayEntryActivity entry = host.top(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        // A cancelled payment is the case checked: it must produce the 未支付 toast and close the
        // entry activity.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        host.settle(500);
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatLoginLogsTheCodesUserIn() {
        TvHost host = LoginDialogTest.mainScreen();
        // with WeChat on the TV, the app asks it for a login, with a state
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        WXEntryActivity.launchWeChatLogin(host.top());
        // The login request the app started holds the state it generated, and the test reads it
        // back so the response can echo it.
        Intent request = shadowOf(host.top()).getNextStartedActivity();
        // WeChat answers through the app's entry activity with a code and that state
        host.start(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        // The response must carry the same state the request carried, read from the request's
        // state extra.
        resp.state = request.getStringExtra("_wxapi_sendauth_req_state");
        host.top(WXEntryActivity.class).onResp(resp);
        host.settle(2000);
        // The code WeChat returned must reach the server's /user/login as the code field.
        assertEquals("wx-code-1", StubServer.requests("/user/login").get(0).get("code"));
        // The token the app holds after login picks the stub server's user, whose nickname must
        // then show on screen once the avatar is clicked.
        String token = YogaApplication.instance.getToken();
        assertTrue(host.top() instanceof MainActivity);
        LoginDialogTest.clickAvatar(host);
        assertTrue(host.texts().contains((String) StubServer.user(token).get("nickname")));
    }

    @Test
    public void anEntryOpenedWhileLoggedInLeavesWithoutTakingANewIntent() {
        // The app is logged in through the stub server's confirmed device login before the entry
        // is created. The entry is only created, never resumed, and an empty new intent must still
        // leave it finishing.
        YogaApplication.instance.login(StubServer.confirmLogin("test-device"), null);
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class).create();
        entry.newIntent(new Intent());
        assertTrue(entry.get().isFinishing());
    }

    @Test
    public void pushMessageRefreshesUser() {
        TvHost host = LoginDialogTest.mainScreen();
        LoginDialogTest.clickAvatar(host);
        String token = LoginDialogTest.scanAndConfirm(host);
        // The /user/info count is taken after login, so a refresh shows up as the count growing,
        // whatever calls login itself made.
        int before = StubServer.requests("/user/info").size();

        // The message is JSON whose vtype and vid values are strings.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.dalsaria.um.push.action")
                .putExtra("com.dalsaria.push.msg", "{\"vtype\":\"3\",\"vid\":\"2\"}"));
        host.settle(2000);
        List<Map<String, Object>> infos = StubServer.requests("/user/info");
        assertTrue(infos.size() > before);
        // The newest /user/info request must carry the token from the scan login, so the refresh
        // is made for the logged-in user.
        assertEquals(token, infos.get(infos.size() - 1).get("token"));
    }

    @Test
    public void aStarCourseScreenHoldsOnePushReceiverUntilItCloses() {
        // Plan type 4 is the star course type that PlanRouter also routes to this screen.
        TvHost host = new TvHost().start(new Intent(RuntimeEnvironment.getApplication(), StarCourseDetailActivity.class)
                .putExtra("plan_id", 401).putExtra("plan_type", 4));
        host.homeAndBack();
        // Still exactly one PushReceiver after leaving and coming back, so returning to the screen
        // adds no second receiver.
        assertEquals(1, pushReceivers());
        host.top().finish();
        host.settle(500);
        assertEquals(0, pushReceivers());
    }

    /**
     * Counts only receivers that are PushReceiver instances among all those the application shadow
     * has registered; other receivers do not affect the count.
     */
    private static long pushReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof PushReceiver).count();
    }
}
