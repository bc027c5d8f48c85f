/*
 * Walks the main screen in a single test because the app is launched once per JVM: it starts from
 * the launcher intent, moves focus along the tab strip and checks each page's content from
 * StubServer. It then opens and dismisses the exit dialog, checks DPAD focus between the strip and
 * a page, and clicks a plan card. Focus is moved as the remote would move it, by requesting focus
 * on the nearest focusable ancestor of a found text, and host.settle gives pages time to load
 * after each move.
 */
package com.dalsaria.yoga.ui.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.support.v7.widget.RecyclerView;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.launch.LaunchApp;
import com.dalsaria.yoga.launch.TvHost;
import com.dalsaria.yoga.ui.detail.mode.NormalCourseDetailActivity;
import com.dalsaria.yoga.ui.exit.ExitDialog;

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
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class MainActivityTest {

    @BeforeClass
    public static void server() {
        // Started once and never reset, since the single test is its only user.
        StubServer.start();
    }

    /** One start of the app (a start per JVM, as a TV starts it): the tab strip, the pages, a plan card, Back. */
    @Test
    public void mainScreen() {
        TvHost host = new TvHost().start(LaunchApp.launcherIntent());
        MainActivity main = host.top(MainActivity.class);
        assertNotNull(main);
        focus(host.find("基础课程"));
        host.settle(500);
        // the series rows come below the header and the banners: scroll down to them
        RecyclerView basicList = list(host.find("开始训练"));
        // Position 3 lies past the header and the banners in the basic page's list.
        basicList.scrollToPosition(3);
        host.settle(500);
        assertNotNull(host.find("入门推荐"));
        assertNotNull(host.find("零基础瑜伽七日练"));

        // moving along the tab strip changes the page
        focus(host.find("明星课程"));
        host.settle(1500);
        // Focusing a tab is enough to switch the pager; page indexes follow tab order, so the
        // second tab is 1.
        assertEquals(1, main.contentViewPager.getCurrentItem());
        assertNotNull(host.find("林若溪·流瑜伽七日"));
        focus(host.find("冥想音乐"));
        host.settle(1500);
        assertEquals(2, main.contentViewPager.getCurrentItem());
        assertNotNull(host.find("自然之声助眠"));
        focus(host.find("开通会员"));
        host.settle(1500);
        assertNotNull(host.find("超级会员年卡"));

        // Back on the tab strip opens the exit dialog
        host.press("BACK");
        assertTrue(host.dialog() instanceof ExitDialog);
        // Dismissed so the rest of the walk runs on the main screen.
        host.dialog().dismiss();
        host.settle(500);

        // DOWN from the tab strip reaches the first membership product
        focus(host.find("开通会员"));
        host.press("DPAD_DOWN");
        // The membership page's product list is looked up from the activity, and focus must land
        // on its first child.
        assertEquals(((RecyclerView) main.findViewById(R.id.dialog_buy_member_rv)).getChildAt(0), host.focused());
        // UP from a page's first row hands the focus back to the page's tab
        host.press("DPAD_UP");
        View tab = host.find("开通会员");
        while (!tab.isFocusable()) tab = (View) tab.getParent();
        assertEquals(tab, host.focused());

        // a plan card opens its detail route
        focus(host.find("基础课程"));
        host.settle(1500);
        // Scrolled again to bring the plan card back into view after the other pages were visited.
        basicList.scrollToPosition(3);
        host.settle(500);
        View card = host.find("零基础瑜伽七日练");
        // Climbs to the list's direct child, the card view that takes the click.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NormalCourseDetailActivity.class.getName(), started.getComponent().getClassName());
        // Plan 101 with type 1, the same extras DetailScreensTest passes for a normal course.
        assertEquals(101, started.getIntExtra("plan_id", -1));
        assertEquals(1, started.getIntExtra("plan_type", -1));
    }

    /** The list that holds {@code view}. */
    private static RecyclerView list(View view) {
        // The view must sit inside a RecyclerView; otherwise the climb reaches a parent that is
        // not a View and the cast fails.
        while (!(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return (RecyclerView) view;
    }

    /** Focuses the item that shows {@code view}, as the remote's focus lands on it. */
    private static void focus(View view) {
        // Climbs from a text view to the focusable item around it, since the text itself does not
        // take focus.
        while (!view.isFocusable()) {
            view = (View) view.getParent();
        }
        view.requestFocus();
    }
}
