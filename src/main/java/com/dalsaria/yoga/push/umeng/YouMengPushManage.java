/*
 * Sets up the Umeng push agent with the app key, secret, channel and the service class that will
 * receive incoming messages, then registers the device. Registration is asynchronous: the returned
 * device token is kept in a static field that getDeviceToken reads, and a failed registration only
 * logs its code and message.
 */
package com.dalsaria.yoga.push.umeng;

import android.content.Context;
import android.support.annotation.Nullable;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.common.UmLog;

public class YouMengPushManage {

    private static final String TAG = YouMengPushManage.class.getSimpleName();

    /**
     * Shared by all callers and written only by the register success callback, so it holds the
     * empty string until registration succeeds.
     */
    private static String UM_DEVICE_TOKEN = "";

    public static void init(Context context, String appKey, String messageSecret, String channel, Class pushIntentServiceClass) {
        // 获取PushAgent实例
        PushAgent pushAgent = pushAgentCheck(context);

        // 设置AppKey和AppSecret
        pushAgent.setAppkeyAndSecret(appKey, messageSecret);

        // 设置渠道名称
        pushAgent.setMessageChannel(channel);

        pushAgent.setDebugMode(true);

        /* 设置处理推送消息的服务类 */
        pushAgent.setPushIntentServiceClass(pushIntentServiceClass);

        /* 注册推送服务，成功后保存DeviceToken */
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Overwrites any earlier token if init registers again.
                UM_DEVICE_TOKEN = deviceToken;
            }

            @Override
            public void onFailure(String code, String message) {
                UmLog.d(TAG, "PushAgent register onFailure s = " + code + " || s1 = " + message);
            }
        });

    }

    private static PushAgent pushAgentCheck(Context context) {
        return PushAgent.getInstance(context);
    }

    @Nullable
    public static String getDeviceToken() {
        return UM_DEVICE_TOKEN;
    }
}
