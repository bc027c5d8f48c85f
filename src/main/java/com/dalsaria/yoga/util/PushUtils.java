/*
 * Wraps the Umeng push setup. initPush starts push once for the application, with the key, the
 * secret, the app channel and YouMengPushService as the message handler. onAppStart is called from
 * each screen. registerPushReceiver hands callers the IntentFilter for the action the service
 * broadcasts.
 */
package com.dalsaria.yoga.util;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;

import com.dalsaria.yoga.push.contract.PushContract;
import com.dalsaria.yoga.push.umeng.YouMengPushManage;
import com.dalsaria.yoga.push.umeng.YouMengPushService;
import com.umeng.message.PushAgent;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

/**
 * Push messages through Umeng: the push service is started with the application, each screen
 * reports the app start, and screens receive the messages YouMengPushService rebroadcasts.
 */
public final class PushUtils {

    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    private PushUtils() {
    }

    public static void initPush(Application application) {
        YouMengPushManage.init(application, UMENG_APP_KEY, UMENG_MESSAGE_SECRET,
                ChannelUtils.getChannel(), YouMengPushService.class);
    }

    /**
     * Lets the push service count the start (and the starts that came from a message).
     */
    public static void onAppStart(Activity activity) {
        PushAgent.getInstance(activity).onAppStart();
    }

    /**
     * Hands the filter of the messages' broadcast to register, which registers the receiver.
     */
    public static void registerPushReceiver(Consumer<IntentFilter> register) {
        try {
            // The filter uses the shared PushContract action constant, so a receiver registered
            // with it matches the broadcasts YouMengPushService sends with that action.
            register.accept(new IntentFilter(PushContract.COM_DALSARIA_UM_PUSH_ACTION));
        } catch (Exception e) {
            // Consumer.accept declares Exception; propagate rethrows runtime exceptions and errors
            // as they are and wraps checked ones in a RuntimeException, so callers need no try
            // block.
            throw Exceptions.propagate(e);
        }
    }

    /**
     * The device's push token; empty until the push service has registered.
     */
    public static String getDeviceToken() {
        return YouMengPushManage.getDeviceToken();
    }
}
