/*
 * Opens each plan detail screen on a TV-sized landscape configuration through TvHost and checks
 * its text against StubServer's plans, passing the same int extras the router uses. Each check
 * also reads the server's request log to confirm the screen asked /v1/planinfo for its own plan
 * id, then presses Back.
 */
package com.dalsaria.yoga.ui.detail;

import android.app.Activity;
import android.content.Intent;

import com.dalsaria.yoga.launch.TvHost;
import com.dalsaria.yoga.ui.detail.mode.NormalCourseDetailActivity;
import com.dalsaria.yoga.ui.detail.mode.SingleNormalCourseActivity;
import com.dalsaria.yoga.ui.detail.mode.SingleStarCourseActivity;
import com.dalsaria.yoga.ui.detail.mode.StarCourseDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class DetailScreensTest {

    @Before
    public void server() {
        // Runs before every test, so start must cope with a server already running.
        StubServer.start();
        StubServer.reset();
    }

    /** Started the way the router starts them (int extras plan_id, plan_type), each screen shows its plan. */
    @Test
    public void eachDetailScreenShowsTheServersPlan() {
        assertShows(NormalCourseDetailActivity.class, 102, 1, "肩颈舒缓计划");
        assertShows(StarCourseDetailActivity.class, 401, 4, "林若溪·流瑜伽七日");
        assertShows(SingleNormalCourseActivity.class, 501, 5, "晨起唤醒瑜伽");
        assertShows(SingleStarCourseActivity.class, 601, 6, "林若溪·开肩美背");
    }

    /** A plan the server gives by week (its lessons' day "0") labels the lessons after today by their week. */
    @Test
    public void aPlanGivenByWeekLabelsItsLessonsByWeek() {
        // Plan 103 is the one served by week; "Day 2" must not appear because week labels take the
        // place of day labels.
        List<String> texts = new TvHost().start(detail(NormalCourseDetailActivity.class, 103, 1)).texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("今日", "Week 1", "Week 2")));
        assertFalse(texts.toString(), texts.contains("Day 2"));
    }

    /**
     * The extras are put as ints, the type the router passes.
     */
    static Intent detail(Class<? extends Activity> screen, int planId, int planType) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("plan_id", planId).putExtra("plan_type", planType);
    }

    private static void assertShows(Class<? extends Activity> screen, int planId, int planType, String title) {
        TvHost host = new TvHost().start(detail(screen, planId, planType));
        List<String> texts = host.texts();
        assertTrue(screen.getSimpleName() + ": " + texts, texts.contains(title));
        // The lesson-count line is matched by its prefix and suffix, so any count passes.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("共") && t.endsWith("节课")));
        List<Map<String, Object>> asked = StubServer.requests("/v1/planinfo");
        // The log stores planid as a string, hence String.valueOf; the last request is taken
        // because earlier screens in the same test also asked.
        assertEquals(String.valueOf(planId), asked.get(asked.size() - 1).get("planid"));
        // Closes the screen before the next assertShows starts another one.
        host.press("BACK");
    }
}
