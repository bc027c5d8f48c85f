package com.dalsaria.yoga.application.router;

import com.dalsaria.yoga.ui.detail.mode.NormalCourseDetailActivity;
import com.dalsaria.yoga.ui.detail.mode.SingleNormalCourseActivity;
import com.dalsaria.yoga.ui.detail.mode.SingleStarCourseActivity;
import com.dalsaria.yoga.ui.detail.mode.StarCourseDetailActivity;
import com.dalsaria.yoga.ui.thought.ThoughtDetailActivity;

import java.util.HashMap;

public class RouteTable extends com.wangjie.rapidrouter.core.RapidRouterMapping {

    @Override
    public HashMap<String, com.wangjie.rapidrouter.core.target.RouterTarget> addSimpleRoutes(HashMap<String, com.wangjie.rapidrouter.core.target.RouterTarget> table) {
        {
            //心语课程
            HashMap<String, Class> map = new HashMap<>(1, 1f);
            // Capacity 1 with load factor 1 gives a resize threshold of exactly one entry, so this
            // map holds its single entry without growing; the two-entry maps below use capacity 2
            // the same way.
            map.put("plan_id", int.class);
            table.put(YogaUri.UriPaths.THOUGHT_DETAIL_URI, new com.wangjie.rapidrouter.core.target.RouterTarget(ThoughtDetailActivity.class, map));
        }

        {
            //明星课程
            HashMap<String, Class> map = new HashMap<>(2, 1f);
            // Each block builds its own map, so no two RouterTargets share a parameter map.
            map.put("plan_id", int.class);
            map.put("plan_type", int.class);
            table.put(YogaUri.UriPaths.TRAINING_DETAIL_STAR_URI, new com.wangjie.rapidrouter.core.target.RouterTarget(StarCourseDetailActivity.class, map));
        }

        {
            //明星单节课
            HashMap<String, Class> map = new HashMap<>(2, 1f);
            map.put("plan_id", int.class);
            map.put("plan_type", int.class);
            table.put(YogaUri.UriPaths.TRAINING_SINGLE_STAR_URI, new com.wangjie.rapidrouter.core.target.RouterTarget(SingleStarCourseActivity.class, map));
        }

        {
            //普通课程
            HashMap<String, Class> map = new HashMap<>(2, 1f);
            map.put("plan_id", int.class);
            map.put("plan_type", int.class);
            table.put(YogaUri.UriPaths.TRAINING_DETAIL_NORMAL_URI, new com.wangjie.rapidrouter.core.target.RouterTarget(NormalCourseDetailActivity.class, map));
        }

        {
            //普通单节课
            HashMap<String, Class> map = new HashMap<>(2, 1f);
            map.put("plan_id", int.class);
            map.put("plan_type", int.class);
            table.put(YogaUri.UriPaths.TRAINING_SINGLE_NORMAL_URI, new com.wangjie.rapidrouter.core.target.RouterTarget(SingleNormalCourseActivity.class, map));
        }

        // The same map that was passed in is returned, now with the five entries added.
        return table;
    }

    @Override
    public HashMap<String, com.wangjie.rapidrouter.core.target.RouterTarget> addRegularRoutes(HashMap<String, com.wangjie.rapidrouter.core.target.RouterTarget> table) {
        // No pattern-based routes are defined; the table passes through unchanged.
        return table;
    }
}
