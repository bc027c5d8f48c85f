/*
 * Calls PlanRouter.openPlanDetail on the Robolectric application and reads back the activity it
 * started, so each test checks the Intent the router built rather than a launched screen. Types 4,
 * 5, 2 and 6 each lead to their own detail activity, and type 3 leads to none.
 */
package com.dalsaria.yoga.util;

import android.app.Application;
import android.content.Intent;

import com.dalsaria.yoga.ui.detail.mode.SingleNormalCourseActivity;
import com.dalsaria.yoga.ui.detail.mode.SingleStarCourseActivity;
import com.dalsaria.yoga.ui.detail.mode.StarCourseDetailActivity;
import com.dalsaria.yoga.ui.thought.ThoughtDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Plan type → the screen the route opens, with plan_id and plan_type. */
@RunWith(RobolectricTestRunner.class)
public class PlanRouterTest {

    /**
     * Returns null when the router started no activity, because getNextStartedActivity then has
     * nothing queued; each call also takes its intent off that queue, so one open call matches one
     * started intent.
     */
    private Intent open(int planId, int planType) {
        Application app = RuntimeEnvironment.getApplication();
        PlanRouter.openPlanDetail(app, planId, planType);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachPlanTypeOpensItsScreen() {
        assertEquals(StarCourseDetailActivity.class.getName(), open(7, 4).getComponent().getClassName());
        assertEquals(SingleNormalCourseActivity.class.getName(), open(7, 5).getComponent().getClassName());
        assertEquals(ThoughtDetailActivity.class.getName(), open(7, 2).getComponent().getClassName());
        // Only the type-6 case checks the extras, with -1 as a default that neither 9 nor 6 can
        // equal, so a missing extra fails the test.
        Intent singleStar = open(9, 6);
        assertEquals(SingleStarCourseActivity.class.getName(), singleStar.getComponent().getClassName());
        assertEquals(9, singleStar.getIntExtra("plan_id", -1));
        assertEquals(6, singleStar.getIntExtra("plan_type", -1));
    }

    @Test
    public void bannerTypeOpensNoScreen() {
        assertNull(open(7, 3));
    }
}
