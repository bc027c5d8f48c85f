/*
 * Launches the app through LaunchApp's launcher intent and checks that MainActivity is reached
 * with the server's four tab titles, once online and once with no active network. The server is
 * started once for the class and never reset, so both tests share its recorded requests. That is
 * why the offline test counts tab requests relative to a starting number.
 */
package com.dalsaria.yoga.ui.splash2;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dalsaria.yoga.launch.LaunchApp;
import com.dalsaria.yoga.launch.TvHost;
import com.dalsaria.yoga.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: splash, then the main screen with the server's tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class SplashActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void launcherOpensMainScreenWithServerTabs() {
        TvHost host = new TvHost().start(LaunchApp.launcherIntent());

        assertNotNull(host.top(MainActivity.class));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("基础课程", "明星课程", "冥想音乐", "开通会员")));
    }

    @Test
    public void offlineStartOpensMainAtOnceWhichLoadsTheTabs() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Counted before the start because an earlier test in this class may already have
        // requested the tabs from the same server.
        int before = StubServer.requests("/v1/tab").size();

        TvHost host = new TvHost().start(LaunchApp.launcherIntent());

        MainActivity main = host.top(MainActivity.class);
        assertNotNull(main);
        // Without an extra_main_tab extra, the offline start opens main with no preselected tab,
        // and main still makes exactly one tab request.
        assertEquals(null, main.getIntent().getSerializableExtra("extra_main_tab"));
        assertEquals(before + 1, StubServer.requests("/v1/tab").size());
    }
}
