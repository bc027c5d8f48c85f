/*
 * Drives the QR login dialog end to end on a TV-sized screen: the app starts from the splash
 * screen or a detail screen, the dialog shows a code, and StubServer.confirmLogin confirms the
 * scan for this device's unique id. After login the tests check the application token and the
 * token's database rows. From the avatar path they also check the user centre's player setting and
 * logout. The helpers are public static so that other tests can reach the main screen and log in
 * the same way.
 */
package com.dalsaria.yoga.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;

import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.launch.TvHost;
import com.dalsaria.yoga.provider.device.DeviceInfo;
import com.dalsaria.yoga.ui.detail.mode.NormalCourseDetailActivity;
import com.dalsaria.yoga.ui.main.MainActivity;
import com.dalsaria.yoga.ui.splash2.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** QR login from the avatar and from a detail screen, and the user centre's setting and logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class LoginDialogTest {

    @Before
    public void server() {
        StubServer.start();
        StubServer.reset();
    }

    public static TvHost mainScreen() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The splash screen moves on to the main screen by itself; the test allows 4000 ms of
        // settling for that.
        TvHost host = new TvHost().start(new Intent(ctx, SplashActivity.class)).settle(4000);
        assertNotNull("main screen", host.top(MainActivity.class));
        return host;
    }

    /** The avatar clicked with the remote (not in touch mode). */
    public static void clickAvatar(TvHost host) {
        // performClick rather than a touch, so the view stays out of touch mode, as with the
        // remote.
        host.top().findViewById(R.id.activity_main_avatar_rl).performClick();
        host.settle(1500);
    }

    /** The QR dialog is showing; the phone confirms the scan; returns the new user's token. */
    public static String scanAndConfirm(TvHost host) {
        LoginDialog dialog = (LoginDialog) host.dialog();
        // The QR image must be loaded before any scan.
        assertNotNull(((ImageView) dialog.findViewById(R.id.dialog_login_qr_iv)).getDrawable());
        // Time passes with no confirmation, and the dialog must stay open through it.
        host.settle(2500);
        assertTrue("still waiting for the scan", dialog.isShowing());
        // Confirms for this device's id, the one the dialog waits on, and gets back the token the
        // server issued.
        String token = StubServer.confirmLogin(DeviceInfo.getInstance().getUniqueId());
        host.settle(3000);
        assertTrue(!dialog.isShowing());
        return token;
    }

    @Test
    public void loginFromAvatar() {
        TvHost host = mainScreen();
        clickAvatar(host);
        String token = scanAndConfirm(host);
        assertEquals(token, YogaApplication.instance.getToken());
        // Rows tagged with the token must have been written into that token's database.
        assertTrue(databaseHolds(token));

        // Once logged in, the avatar opens the user centre instead of the login dialog.
        clickAvatar(host);
        assertTrue(host.dialog() instanceof UserCenterDialog);
        assertTrue(host.texts().contains((String) StubServer.user(token).get("nickname")));
        userCentreSettingAndLogout(host);
    }

    @Test
    public void loginFromDetailReturnsThere() {
        Context ctx = RuntimeEnvironment.getApplication();
        TvHost host = new TvHost().start(new Intent(ctx, NormalCourseDetailActivity.class)
                .putExtra("plan_id", 101).putExtra("plan_type", 1));
        // Starting a plan while logged out opens the login dialog.
        host.top().findViewById(R.id.view_detail_start_btn).performClick();
        host.settle(1500);
        String token = scanAndConfirm(host);

        // After login the user stays on the detail screen, and its latest plan request carries the
        // new token, so the screen reloaded as the new user.
        assertNotNull(host.top(NormalCourseDetailActivity.class));
        List<Map<String, Object>> plans = StubServer.requests("/v1/planinfo");
        assertEquals(token, plans.get(plans.size() - 1).get("token"));
    }

    /** The user centre (showing): the player setting is kept, and logout returns to the not-logged-in user. */
    private static void userCentreSettingAndLogout(TvHost host) {
        UserCenterDialog center = (UserCenterDialog) host.dialog();

        center.findViewById(R.id.dialog_user_center_player_setting_tv).performClick();
        host.settle(500);
        host.dialog().findViewById(R.id.dialog_training_menu_exo_tv).performClick();
        host.settle(500);
        // The choice is saved in settings as the PlayerType ordinal.
        assertEquals(PlayerType.EXO_PLAYER.ordinal(), YogaApplication.instance.appComponent.provideSettings().getPlayerType());

        // Clicking the avatar inside the user centre opens the logout confirmation.
        center.findViewById(R.id.dialog_user_center_avatar_focus_iv).performClick();
        host.settle(500);
        host.dialog().findViewById(R.id.dialog_logout_confirm_ftv).performClick();
        host.settle(2000);
        // Logout closes every dialog and resets the token to "not_login_token".
        assertNull(host.dialog());
        assertEquals("not_login_token", YogaApplication.instance.getToken());
        clickAvatar(host);
        assertTrue(host.dialog() instanceof LoginDialog);
    }

    private static boolean databaseHolds(String token) {
        File file = RuntimeEnvironment.getApplication().getDatabasePath(token + ".db");
        // No database file means nothing was stored.
        if (!file.exists()) return false;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Finds every table whose CREATE statement mentions user_token, so tables are checked
        // without naming them.
        try (Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND sql LIKE '%user_token%'", null)) {
            while (tables.moveToNext()) {
                // Table names come from sqlite_master and are quoted, while the token is a bound
                // argument; one matching row in any table is enough.
                try (Cursor c = db.rawQuery("SELECT 1 FROM \"" + tables.getString(0) + "\" WHERE user_token=?", new String[]{token})) {
                    if (c.moveToFirst()) return true;
                }
            }
        } finally {
            // Closed here even when the loop returns early.
            db.close();
        }
        return false;
    }
}
