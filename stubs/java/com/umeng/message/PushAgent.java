// Stands in for the Umeng push SDK's PushAgent (com.umeng.sdk:push:4.2.0): the served AAR does not
// load under Robolectric (its classes fail bytecode verification there, and PushAgent.register needs
// Umeng's common SDK, com.umeng.sdk:common, which Maven Central does not serve). No push service is
// reachable, so registration reports a failure and no message ever arrives.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private Class<? extends UmengMessageService> pushIntentServiceClass;
    /**
     * Only stored: nothing here reads the key, secret, channel or debug flag, whereas the Umeng
     * SDK uses them to register the device with its servers.
     */
    private String appKey, secret, channel;
    private boolean debug;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setAppkeyAndSecret(String appKey, String secret) {
        this.appKey = appKey;
        this.secret = secret;
    }

    public void setMessageChannel(String channel) {
        this.channel = channel;
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    /** The service that gets the messages (none arrive here). */
    public <U extends UmengMessageService> void setPushIntentServiceClass(Class<U> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    /** Registers the device for push: there is no push service, so the callback hears a failure. */
    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "push service not available");
        }
    }

    /** Counts an app start for the push statistics; there are none to send. */
    public void onAppStart() {
    }
}
