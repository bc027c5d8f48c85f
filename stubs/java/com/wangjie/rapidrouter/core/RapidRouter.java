// Stand-in for the RapidRouter library (not served by any registry), written from the app's calls.
package com.wangjie.rapidrouter.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.wangjie.rapidrouter.core.target.RouterTarget;

/** Opens the activity registered for a URI, with its query parameters as typed intent extras. */
public class RapidRouter {
    private static final String TAG = "RapidRouter";

    /**
     * E.g. yoga://training.detail.star?plan_id=1&plan_type=4 starts the activity registered for
     * yoga://training.detail.star with int extras plan_id and plan_type (as the route declares them;
     * undeclared parameters go as strings). Returns false when no route matches.
     */
    public static boolean go(Context context, String uriString) {
        Uri uri = Uri.parse(uriString);
        RouterTarget target = RouterRegistry.find(uri);
        if (target == null) {
            Log.w(TAG, "No route for " + uriString);
            return false;
        }
        Intent intent = new Intent(context, target.getTargetClass());
        for (String name : uri.getQueryParameterNames()) {
            putExtra(intent, name, target.getParamType(name), uri.getQueryParameter(name));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private static void putExtra(Intent intent, String name, Class type, String value) {
        if (type == int.class || type == Integer.class) {
            intent.putExtra(name, Integer.parseInt(value));
        } else if (type == long.class || type == Long.class) {
            intent.putExtra(name, Long.parseLong(value));
        } else if (type == boolean.class || type == Boolean.class) {
            intent.putExtra(name, Boolean.parseBoolean(value));
        } else if (type == float.class || type == Float.class) {
            intent.putExtra(name, Float.parseFloat(value));
        } else if (type == double.class || type == Double.class) {
            intent.putExtra(name, Double.parseDouble(value));
        } else {
            intent.putExtra(name, value);
        }
    }
}
