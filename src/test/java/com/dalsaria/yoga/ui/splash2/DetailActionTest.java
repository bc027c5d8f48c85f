/*
 * Starts SplashActivity with the detail action and plan 401 of type 4, then after 3000 of settling
 * expects a StarCourseDetailActivity carrying plan_id 401. This shows that the plan extras survive
 * the route through the main screen.
 */
package com.dalsaria.yoga.ui.splash2;

import android.content.Intent;

import com.dalsaria.yoga.launch.TvHost;
import com.dalsaria.yoga.ui.detail.mode.StarCourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The detail action (an outside deep link into a plan) goes through the main screen to the plan. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class DetailActionTest {

    @Test
    public void detailActionGoesThroughMainToThePlan() {
        StubServer.start();
        // setClassName names the splash screen explicitly, so the action string is only a value
        // the screen reads and plays no part in resolving which screen starts.
        Intent intent = new Intent("yoga.action.action.detail")
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName())
                .putExtra("plan_id", 401)
                .putExtra("plan_type", 4);

        TvHost host = new TvHost().start(intent).settle(3000);

        StarCourseDetailActivity detail = host.top(StarCourseDetailActivity.class);
        assertNotNull(detail);
        // The default of -1 makes a missing extra fail the check rather than match.
        assertEquals(401, detail.getIntent().getIntExtra("plan_id", -1));
    }
}
