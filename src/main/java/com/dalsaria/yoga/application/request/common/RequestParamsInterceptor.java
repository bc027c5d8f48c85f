package com.dalsaria.yoga.application.request.common;

import android.os.Build;

import com.dalsaria.edeviceid.DeviceId;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.provider.device.DeviceInfo;
import com.dalsaria.yoga.provider.util.StringUtils;
import com.dalsaria.yoga.util.ChannelUtils;
import com.dalsaria.yoga.util.PushUtils;

/**
 * The same device and app fields go into every request. The "random" value is the current time in
 * milliseconds, so it changes between calls.
 */
public class RequestParamsInterceptor implements com.wangjie.dal.request.core.interceptor.RequestInterceptor {

    @Override
    public void a(com.wangjie.dal.request.core.http.Request requestParams) throws Throwable {
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        requestParams
                .b("model", Build.MODEL)
                .b("random", System.currentTimeMillis())
                .b("channel", ChannelUtils.getChannel())
                .b("vcode", deviceInfo.getVersionCode())
                .b("deviceEid", DeviceId.a(YogaApplication.instance))
                .b("sdkinfo", deviceInfo.getOsVersion())
                .b("vname", deviceInfo.getAppVersion())
                .b("deviceid", deviceInfo.getUniqueId())
                .b("packagename", YogaApplication.instance.getPackageName())
                .b("sdkint", Build.VERSION.SDK_INT)
                .b("devicetoken", PushUtils.getDeviceToken());

        // The token is only sent when the stored token differs from "not_login_token".
        // NotLoginResponseHandler passes that same string to login, so change both together.
        if (!StringUtils.isEqual(YogaApplication.instance.getToken2(), "not_login_token")) {
            requestParams
                    .b("token", YogaApplication.instance.getToken2());
        }
    }
}
