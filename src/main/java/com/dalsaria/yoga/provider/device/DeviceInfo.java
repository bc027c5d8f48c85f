/*
 * Caches device and app facts in a single process-wide object and delegates the lookups to
 * DeviceUtils, Build and Settings.Secure. App version, version code, CPU ABI and unique ID are
 * computed on first request and then reused. The OS version and network type are read fresh on
 * every call. getUniqueId and getNetworkType take their Context from AppProvider, so
 * AppProvider.init must have run first.
 */
package com.dalsaria.yoga.provider.device;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dalsaria.yoga.provider.app.AppProvider;
import com.dalsaria.yoga.provider.dal.util.HashUtils;

public class DeviceInfo {

    private String appVersion;
    private String cpuAbi;
    private String uniqueId;
    /**
     * -1 marks "not fetched yet". Any other value, including 0 from a failed package lookup, is
     * kept for good.
     */
    private int versionCode = -1;

    private static class Holder {
        private static DeviceInfo INSTANCE = new DeviceInfo();
    }

    public static DeviceInfo getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 获取Android ID
     */
    @SuppressLint({"NewApi", "HardwareIds"})
    public static String getAndroidId(Context context) {

        // Reads ANDROID_ID from secure settings on every call; this value is not cached.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getAppVersion() {
        if (appVersion == null) {
            appVersion = DeviceUtils.getAppVersionName();
        }
        return appVersion;
    }

    public int getVersionCode() {
        if (-1 == versionCode) {
            versionCode = DeviceUtils.getAppVersionCode();
        }
        return versionCode;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getCpuAbi() {
        if (cpuAbi == null) {
            cpuAbi = DeviceUtils.getCpuAbi();
        }
        return cpuAbi;
    }

    public String getUniqueId() {
        if (uniqueId == null) {
            // The hash input is a plain concatenation of the eth0 MAC, the CPU ABI and the Android
            // ID. A null MAC contributes the text "null". Calling setUniqueId before the first
            // getUniqueId means this hash is never computed.
            uniqueId = HashUtils.hash(
                    DeviceUtils.getEthernetMac() + DeviceUtils.getCpuAbi() + DeviceInfo.getAndroidId(AppProvider.getInstance().getApplication())
            );

        }
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getNetworkType() {
        Application context = AppProvider.getInstance().getApplication();
        // Returns "wifi" when the active network is Wi-Fi. Otherwise it returns the mobile
        // generation as text, such as "4" for LTE or "0" for unlisted types.
        return DeviceUtils.isWifiConnected(context) ? "wifi" : String.valueOf(DeviceUtils.getMobileNetworkType(context));
    }
}
