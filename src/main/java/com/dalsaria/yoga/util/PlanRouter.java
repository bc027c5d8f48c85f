/*
 * Maps a plan type to a YogaUri route with routeOf and opens that route through RapidRouter, with
 * the plan id in the query; types that have no route are only logged.
 */
package com.dalsaria.yoga.util;

import android.content.Context;

import com.dalsaria.xlog.XLog;
import com.dalsaria.yoga.application.router.YogaUri;
import com.wangjie.rapidrouter.core.RapidRouter;

/**
 * Opens the screen of a plan by its type through the routes of RouteTable: 1 normal plan, 2
 * music ("thought"), 4 star plan, 5 single normal course, 6 single star course. Type 3 is a
 * banner that opens the purchase instead and has no screen here.
 */
public final class PlanRouter {

    private static final String TAG = PlanRouter.class.getSimpleName();

    private PlanRouter() {
    }

    public static void openPlanDetail(Context context, int planId, int planType) {
        String uri = routeOf(planType);
        // Type 3 and any type not listed in routeOf open nothing, and the caller gets no sign of
        // it beyond the log line.
        if (uri == null) {
            XLog.info(TAG, "no screen for plan type " + planType + " (plan " + planId + ")");
            return;
        }
        // The music screen takes only plan_id, while every other route also gets plan_type; for
        // example, plan 42 of type 4 opens TRAINING_DETAIL_STAR_URI?plan_id=42&plan_type=4.
        if (planType == 2) {
            RapidRouter.go(context, uri + "?plan_id=" + planId);
        } else {
            RapidRouter.go(context, uri + "?plan_id=" + planId + "&plan_type=" + planType);
        }
    }

    /**
     * The route URI of a plan type, or null when the type has no screen.
     */
    static String routeOf(int planType) {
        switch (planType) {
            case 1:
                return YogaUri.UriPaths.TRAINING_DETAIL_NORMAL_URI;
            case 2:
                return YogaUri.UriPaths.THOUGHT_DETAIL_URI;
            case 4:
                return YogaUri.UriPaths.TRAINING_DETAIL_STAR_URI;
            case 5:
                return YogaUri.UriPaths.TRAINING_SINGLE_NORMAL_URI;
            case 6:
                return YogaUri.UriPaths.TRAINING_SINGLE_STAR_URI;
            default:
                return null;
        }
    }
}
