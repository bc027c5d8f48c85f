package com.dalsaria.yoga.ui.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.support.v7.widget.RecyclerView;

import com.dalsaria.yoga.launch.LaunchApp;
import com.dalsaria.yoga.launch.TvHost;
import com.dalsaria.yoga.ui.detail.mode.NormalCourseDetailActivity;
import com.dalsaria.yoga.ui.exit.ExitDialog;

import org.junit.Before;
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

/** The main screen: tab strip, the four pages with their rows, a plan card, Back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class MainActivityTest {

    private TvHost host;
    private MainActivity main;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void launch() {
        host = new TvHost().start(LaunchApp.launcherIntent());
        main = host.top(MainActivity.class);
        host.find("基础课程").requestFocus();
        host.settle(500);
    }

    @Test
    public void movingAlongTheTabStripChangesThePage() {
        host.press("DPAD_RIGHT");
        assertEquals(1, main.contentViewPager.getCurrentItem());
        host.press("DPAD_RIGHT");
        assertEquals(2, main.contentViewPager.getCurrentItem());
    }

    @Test
    public void basicCoursePageShowsItsRows() {
        assertNotNull(host.find("入门推荐"));
        assertNotNull(host.find("零基础瑜伽七日练"));
    }

    @Test
    public void starMusicAndMembershipPagesShowTheirRows() {
        host.find("明星课程").requestFocus();
        host.settle(1500);
        assertNotNull(host.find("林若溪的课程"));
        host.find("冥想音乐").requestFocus();
        host.settle(1500);
        assertNotNull(host.find("冥想引导"));
        host.find("开通会员").requestFocus();
        host.settle(1500);
        assertNotNull(host.find("超级会员年卡"));
    }

    @Test
    public void planCardOpensItsDetailRoute() {
        View card = host.find("零基础瑜伽七日练");
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NormalCourseDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("plan_id", -1));
        assertEquals(1, started.getIntExtra("plan_type", -1));
    }

    @Test
    public void backOnTheTabStripOpensTheExitDialog() {
        host.press("BACK");
        assertTrue(host.dialog() instanceof ExitDialog);
    }
}
