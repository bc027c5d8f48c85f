/*
 * Static helpers that read device and app facts from Android system services: connectivity state,
 * mobile generation, Wi-Fi, package versions, CPU ABI, IMEI or Android ID, installed packages and
 * MAC addresses. Several methods take their Context from AppProvider's stored Application, so
 * AppProvider.init must run before them. The MAC helpers share one static cache, cachedMac, which
 * getMacAddress fills. Apart from that cache, each call queries the system anew.
 */
package com.dalsaria.yoga.provider.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalsaria.xlog.XLog;
import com.dalsaria.yoga.provider.app.AppProvider;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * 设备工具类
 *
 * 主要是获取信息
 * 移动网络     4G,3G,2G
 * WiFi
 *
 */
public final class DeviceUtils {


    private static final String TAG = DeviceUtils.class.getSimpleName();
    private static String cachedMac = null;


    private DeviceUtils() {

    }

    /**
     * 获取当前网络状态
     *
     * @param context 上下文
     * @return 无网络 13126, WiFi 13125, 其他网络 13124
     */
    public static int getNetworkStatus(Context context) {
        // The no-network code is the starting value, so a null active network or one neither
        // connected nor connecting falls through to it.
        int res = 13126;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
        if (networkinfo == null || !(networkinfo.isConnectedOrConnecting())) {
            res = 13126;
        } else {
            // Only the Wi-Fi type gets its own code; every other connected type, such as mobile or
            // ethernet, gets the third code.
            if (connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
                res = 13125;
            } else {
                res = 13124;
            }
        }
        return res;
    }

    /**
     * 判断当前网络是否可用
     *
     * @param context 上下文
     * @return 假使网络可用 true
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {

            // 如果仅仅是用来判断网络连接
            // 则直接使用 cm.getActiveNetworkInfo().isAvailable()

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // All three checks must pass, so a network that is available but still connecting
            // gives false. A missing ConnectivityManager also leaves the result false.
            if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 获取网络设备信息
     *
     * @param context  上下文
     */
    public static int getConnectedNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns 1 for Wi-Fi. For mobile it returns whatever getMobileNetworkType gives, for
        // example 4 on LTE. It returns 0 when nothing is connected or the type is neither Wi-Fi
        // nor mobile; a mobile type missing from getMobileNetworkType's lists also gives 0.
        if (networkInfo != null && networkInfo.isConnected()) {
            final int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                return getMobileNetworkType(context);
            }
        }
        return 0;
    }

    /**
     * <pre>
     * int nettype = 0;
     * nettype = 2 2G
     * nettype = 3 3G
     * nettype = 4 4G
     * </pre>
     *
     * @param context 上下文
     */
    public static int getMobileNetworkType(Context context) {
        // Any telephony type not named below, including NETWORK_TYPE_UNKNOWN, leaves nettype at 0.
        int nettype = 0;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int type = telephonyManager.getNetworkType();

        if (type == TelephonyManager.NETWORK_TYPE_LTE) {
            nettype = 4;

        } else if (type == TelephonyManager.NETWORK_TYPE_UMTS || type == TelephonyManager.NETWORK_TYPE_HSDPA
                || type == TelephonyManager.NETWORK_TYPE_EVDO_0 || type == TelephonyManager.NETWORK_TYPE_EVDO_A
                || type == TelephonyManager.NETWORK_TYPE_HSPA || type == TelephonyManager.NETWORK_TYPE_HSPAP
                || type == TelephonyManager.NETWORK_TYPE_HSUPA || type == TelephonyManager.NETWORK_TYPE_EHRPD
                || type == TelephonyManager.NETWORK_TYPE_EVDO_B) {
            nettype = 3;

        } else if (type == TelephonyManager.NETWORK_TYPE_GPRS || type == TelephonyManager.NETWORK_TYPE_EDGE
                || type == TelephonyManager.NETWORK_TYPE_CDMA || type == TelephonyManager.NETWORK_TYPE_1xRTT
                || type == TelephonyManager.NETWORK_TYPE_IDEN) {
            nettype = 2;
        }
        return nettype;
    }

    /**
     * 判断wifi是否已经连接
     *
     * @param context 上下文
     */
    public static boolean isWifiConnected(Context context) {
        boolean isWifiConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Only the network type is checked, not whether it is connected, so an active Wi-Fi
        // network that is still connecting counts as connected.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            isWifiConnected = true;
        }
        return isWifiConnected;
    }

    /**
     * 获取网络连接状态
     *
     * @param context 上下文
     */
    public static boolean isNetworkConnecting(Context context) {
        boolean isNwtworkConnecting = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Unlike isNetworkAvailable, this also returns true while the network is still connecting.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            isNwtworkConnecting = true;
        }
        return isNwtworkConnecting;
    }

    /**
     * 获取应用程序版本名
     */
    public static String getAppVersionName() {
        // "0" is returned if the lookup of this app's own package throws NameNotFoundException.
        String versionName = "0";

        try {
            Context context = AppProvider.getInstance().getApplication();
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            XLog.e(TAG, "getAppVersion", e);
        }
        XLog.d(TAG, "该应用的版本号: " + versionName);
        return versionName;
    }

    /**
     * 获取应用程序版本号
     */
    public static int getAppVersionCode() {
        // 0 is returned on lookup failure, and DeviceInfo caches it because only -1 triggers a
        // refetch there.
        int versionCode = 0;

        try {
            Context context = AppProvider.getInstance().getApplication();
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            XLog.e(TAG, "getAppVersion", e);
        }
        XLog.d(TAG, "该应用的版本号: " + versionCode);
        return versionCode;
    }


    /**
     * 获取cpu信息
     */
    public static String getCpuAbi() {
        // Before Lollipop it reads the single CPU_ABI field. From Lollipop on it takes the first,
        // most preferred entry of SUPPORTED_ABIS.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0];
    }

    /**
     * 获取设备IMEI码, 取不到时使用Android ID
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {

        String imei = null;

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            //此处需要READ_PHONE_STATE 权限
            imei = telephonyManager.getDeviceId();

            // Falls back to the Android ID when the device ID is null or at most one character
            // long.
            if (imei == null || imei.length() <= 1) {
                imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Throwable e) {
            XLog.d(TAG, e);
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        // If the Android ID is null too, "Unknown" is returned, so this method never returns null.
        if (imei == null) {
            imei = "Unknown";
        }

        XLog.d(TAG, "当前设备IMEI码: " + imei);
        return imei;
    }


    /**
     * 判断应用是否安装
     *
     * @param packageName 包名
     */
    public static boolean isPackageInstalled(String packageName) {
        // Lists every package, system ones included, with nothing excluded, then does a linear
        // contains check.
        return getInstalledPackageNames(false, null).contains(packageName);
    }

    /**
     * 获取已安装了的程序的包名列表
     *
     * @param excludeSysPackage  是否去掉系统应用包名
     * @param excludePackageList 想去掉的包名列表
     * @return 除去系统和指定的应用的包名列表
     * 不管是那个设备，都会有系统应用在里面，所以需要去掉系统应用
     */
    public static List<String> getInstalledPackageNames(boolean excludeSysPackage, List<String> excludePackageList) {
        Context context = AppProvider.getInstance().getApplication();
        // The list order follows what PackageManager returns.
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);

        List<String> returnList = new ArrayList<>();
        if (packageInfoList != null) {
            String name;
            for (int packageIndex = 0, len = packageInfoList.size(); packageIndex < len; packageIndex++) {
                if (excludeSysPackage) {
                    //去掉系统预装应用
                    if ((packageInfoList.get(packageIndex).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        continue;
                    }
                }

                name = packageInfoList.get(packageIndex).packageName;
                // A null exclusion list keeps every remaining name; duplicate names in the
                // exclusion list have no extra effect.
                if (excludePackageList == null || !excludePackageList.contains(name)) {
                    returnList.add(name);
                }
            }
        }

        return returnList;
    }

    public static android.content.pm.PackageInfo getPackageInfo(String pPackageName) {
        Context context = AppProvider.getInstance().getApplication();
        PackageManager packageManager = context.getPackageManager();
        android.content.pm.PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(pPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns null when the package is not installed, so callers must check for null.
        return packageInfo;
    }


    /**
     * 获取MAC地址: 依次取缓存、eth0、wlan0 或 WifiManager
     */
    @SuppressLint({"NewApi", "HardwareIds"})
    public static String getMacAddress(Context pContext) {

        // 避免每次都调用
        if (!TextUtils.isEmpty(cachedMac)) {
            // A non-empty cached value from an earlier eth0 or WifiManager read is returned
            // without touching the system again.
            return cachedMac;
        }

        // 开始从底层获取
        cachedMac = getEthernetMac();
        // cachedMac now holds the eth0 result; when that is null or empty, the code tries the
        // wireless sources.
        if (!TextUtils.isEmpty(cachedMac)) {
            return cachedMac;
        }

        try {
            // The network type comes from another class's static method. On API 23 and up, a type
            // other than "0" makes the code read wlan0's hardware address; otherwise it asks
            // WifiManager.
            String networkType = com.dalsaria.yoga.provider.util.DeviceInfo.getNetworkType(pContext);
            if (!"0".equals(networkType) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkInterface iface = NetworkInterface.getByName("wlan0");
                if (iface != null) {
                    byte[] addr = iface.getHardwareAddress();
                    if (addr != null && addr.length > 0) {
                        StringBuilder buf = new StringBuilder();
                        for (byte b : addr) {
                            // Each byte becomes two uppercase hex digits and a colon, negatives
                            // included; for example {0x00, 0x1A, -86} builds "00:1A:AA:", and the
                            // trailing colon is removed below to give "00:1A:AA".
                            buf.append(String.format("%02X:", b));
                        }
                        if (buf.length() > 0) {
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        return buf.toString();
                    }
                }
            } else {
                WifiManager wm = (WifiManager) pContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo connectionInfo = wm.getConnectionInfo();
                if (connectionInfo != null) {
                    // The WifiManager address is stored in cachedMac, so later calls return it
                    // from the cache.
                    cachedMac = connectionInfo.getMacAddress();
                    if (cachedMac != null && cachedMac.length() > 0) {
                        return cachedMac;
                    }
                }
            }
        } catch (Throwable e) {
            XLog.e(TAG, e);
        }
        // The empty string is returned when every source is empty or an error was logged, so the
        // result is never null.
        return "";
    }


    /**
     * 网卡地址
     */
    public static String getEthernetMac() {
        // Stays null when there is no interface list, no interface whose display name is exactly
        // "eth0", or the read fails.
        String mac = null;

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            if (interfaces == null) {
                return null;
            }

            while (interfaces.hasMoreElements()) {


                NetworkInterface iF = interfaces.nextElement();
                String name = iF.getDisplayName();

                if (name != null) {
                    if ("eth0".equals(name)) {
                        // A null hardware address makes bytesToMac throw NullPointerException. The
                        // catch below handles it and mac is returned as null.
                        mac = bytesToMac(iF.getHardwareAddress());
                        if (mac.startsWith("0:")) {
                            mac = "0" + mac;
                        }
                        break;
                    }
                }

            }
        } catch (Throwable e) {
            XLog.e(TAG, e);
        }
        return mac;
    }

    private static String bytesToMac(byte[] bytes) throws Throwable {
        StringBuilder strBuilder = new StringBuilder();
        int i;

        // Formats each byte as two lowercase hex digits, with colons between bytes but not after
        // the last, so {5, 31, -86} gives "05:1f:aa".
        for (i = 0; i < bytes.length; ++i) {
            int mac = (bytes[i]);
            if (mac >= 0 && mac < 16) {
                // Bytes 0 to 15 get a leading zero, for example 5 becomes "05".
                strBuilder.append('0').append(Integer.toHexString(mac));
            } else if (mac >= 16) {
                strBuilder.append(Integer.toHexString(mac));
            } else {
                // Java bytes are signed, so adding 256 restores the unsigned value; for example
                // -86 becomes 170, which prints as "aa".
                mac = mac + 256;
                strBuilder.append(Integer.toHexString(mac));
            }

            if (i != bytes.length - 1) {
                strBuilder.append(':');
            }
        }

        return strBuilder.toString();
    }


}
