/*
 * Request interceptor that appends device, app and session parameters to each request: model, a
 * timestamp, channel, version code and name, device ids, package name, SDK level and push token.
 * The login token is sent only for a logged-in session.
 */
package com.dalsaria.yoga.application.request.common;

import android.os.Build;

import com.dalsaria.edeviceid.DeviceId;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.provider.device.DeviceInfo;
import com.dalsaria.yoga.provider.util.StringUtils;
import com.dalsaria.yoga.util.ChannelUtils;
import com.dalsaria.yoga.util.PushUtils;

public class RequestParamsInterceptor implements com.wangjie.dal.request.core.interceptor.RequestInterceptor {

    @Override
    public void intercept(com.wangjie.dal.request.core.http.Request requestParams) throws Throwable {
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        // random takes System.currentTimeMillis(), so two otherwise identical requests still carry
        // different parameter values.
        requestParams
                .addParameter("model", Build.MODEL)
                .addParameter("random", System.currentTimeMillis())
                .addParameter("channel", ChannelUtils.getChannel())
                .addParameter("vcode", deviceInfo.getVersionCode())
                .addParameter("deviceEid", DeviceId.get(YogaApplication.instance))
                .addParameter("sdkinfo", deviceInfo.getOsVersion())
                .addParameter("vname", deviceInfo.getAppVersion())
                .addParameter("deviceid", deviceInfo.getUniqueId())
                .addParameter("packagename", YogaApplication.instance.getPackageName())
                .addParameter("sdkint", Build.VERSION.SDK_INT)
                .addParameter("devicetoken", PushUtils.getDeviceToken());

        // NotLoginResponseHandler stores not_login_token as the token on a not-logged-in reply;
        // while it is set, the token parameter is left out entirely.
        if (!StringUtils.isEqual(YogaApplication.instance.getToken(), "not_login_token")) {
            requestParams
                    .addParameter("token", YogaApplication.instance.getToken());
        }
    }
}
