/*
 * Gathers device facts: build model, brand and OS release, storage sizes, network type, and CPU
 * and memory details. Most methods read the Android framework synchronously. The memory total
 * instead comes from a background thread: loadMemTotal runs readCommandInfo on /proc/meminfo, and
 * its callback stores the figure in the static memTotal field that getMemTotal returns. Until that
 * callback succeeds, getMemTotal returns the empty string the field starts with. Several readers
 * log failures through Logger and return a default value instead of throwing.
 */
package com.dalsaria.yoga.provider.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.dalsaria.xlog.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 设备相关信息.
 */
public final class DeviceInfo {

    private static final String TAG = DeviceInfo.class.getSimpleName();

    private DeviceInfo() {
    }

    /**
     * 获取设备型号.
     *
     * @return 设备型号.
     */
    public static String getModel() {
        // Both branches yield Build.MODEL's own value: an empty model gives an empty string, and
        // any other value is returned unchanged.
        return "".equals(Build.MODEL) ? "" : Build.MODEL;
    }

    /**
     * 获取系统版本号.
     *
     * @return 系统版本号.
     */
    public static String getOsVersion() {
        return "".equals(Build.VERSION.RELEASE) ? "" : Build.VERSION.RELEASE;
    }

    /**
     * 获取总内存.
     */
    private static String memTotal = "";

    private static float availableGigabytes(StatFs statFsData) {
        // The block size is divided into GiB as a float before multiplying, so the product never
        // passes through int arithmetic. For example, 1,000,000 free blocks of 4096 bytes gives
        // about 3.81. A null StatFs gives 0.
        return statFsData != null
                ? statFsData.getAvailableBlocks() * (statFsData.getBlockSize() / (float) (1024 * 1024 * 1024))
                : 0.0f;
    }

    public static String getMemTotal() {
        // Returns the text last written by loadMemTotal's callback, such as "3800MB", or the
        // initial empty string.
        return memTotal;
    }

    public static String getBrand() {
        return "".equals(Build.BRAND) ? "" : Build.BRAND;
    }

    public enum InfoType {
        cpu,
        mem
    }

    public interface Callback {
        void onResult(Map<String, String> resultMap);
    }

    /**
     * Runs command on a new thread and calls callback on that same worker thread, not on the
     * caller's thread. Only lines that match infoType's filter enter the map, each split on colons
     * into a trimmed key and an untrimmed second piece. For cpu the filter keeps lines that
     * mention Processor or processor; for mem it keeps MemTotal and MemFree, converted to
     * megabytes. IO or interrupt failures give the callback null instead of a map.
     */
    public static void readCommandInfo(final String command, final Callback callback, final InfoType infoType) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader inputStreamReader = null;
                Process process = null;
                try {
                    // 执行命令
                    process = Runtime.getRuntime().exec(command);
                    // 等待命令执行结束
                    process.waitFor();

                    inputStreamReader = new BufferedReader(new InputStreamReader(process.getInputStream(),
                            "utf-8"));
                    String line;
                    Map<String, String> resultMap = new HashMap<>();

                    while ((line = inputStreamReader.readLine()) != null) {
                        if (infoType == InfoType.cpu) {
                            if (line.contains("Processor") || line.contains("processor")) {
                                String key;
                                String value;
                                String[] infoArr = line.split(":");
                                key = infoArr[0].trim();
                                value = infoArr[1];
                                resultMap.put(key, value);
                            }
                        } else if (infoType == InfoType.mem) {
                            if (line.contains("MemTotal") || line.contains("MemFree")) {
                                String key;
                                String value;
                                String[] infoArr = line.split(":");
                                key = infoArr[0].trim();
                                value = infoArr[1];
                                try {
                                    // For a line "MemTotal:    3891234 kB", the value "    3891234
                                    // kB" is cut before the space that precedes "kb" in its
                                    // lowercase form, trimmed to 3891234, and integer-divided by
                                    // 1024 to 3800. The map then stores "3800" as megabytes.
                                    value = String.valueOf(Integer.parseInt(value.toLowerCase(Locale.CHINA)
                                            .substring(0, value.toLowerCase(Locale.CHINA).lastIndexOf("kb") - 1)
                                            .trim()) / (1024));
                                } catch (NumberFormatException e) {
                                    Logger.logError(TAG, e);
                                    // A number that cannot be parsed is logged and replaced by a
                                    // fixed string, so the key still appears in the map.
                                    value = "\u03b4\u05aa";
                                }
                                infoArr[1] = value;
                                resultMap.put(key, infoArr[1]);
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onResult(resultMap);
                    }
                } catch (IOException e) {
                    Logger.logError(TAG, e);
                    if (callback != null) {
                        callback.onResult(null);
                    }
                } catch (InterruptedException e) {
                    Logger.logError(TAG, e);
                    if (callback != null) {
                        callback.onResult(null);
                    }
                } finally {
                    if (inputStreamReader != null) {
                        try {
                            inputStreamReader.close();
                        } catch (IOException e) {
                            Logger.logError(TAG, e);
                        }
                    }
                    if (process != null) {
                        try {
                            // exitValue throws IllegalThreadStateException while the process is
                            // still running, for example after waitFor was interrupted. That case
                            // is logged and the process is destroyed.
                            process.exitValue();
                        } catch (IllegalThreadStateException e) {
                            Logger.logError(TAG, e);
                            process.destroy();
                        }
                    }
                }
            }
        }).start();

    }

    public static String readCpuInfo() {
        String result = null;
        BufferedReader br = null;
        try {
            File file = new File(
                    "/proc/cpuinfo");
            br = new BufferedReader(new InputStreamReader(new
                    FileInputStream(file), "utf-8"));
            // Only the first line of /proc/cpuinfo is read, and the text after its first
            // colon-plus-whitespace is returned; a first line "processor : 0" gives "0". An empty
            // or unreadable file, or a first line without that separator, throws here, and the
            // exception is caught, leaving result null.
            result = br.readLine().split(":\\s+", 2)[1];
        } catch (Throwable e) {
            Logger.logError(TAG, e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    Logger.logError(TAG, e);
                }
            }
        }
        return result;
    }

    public static void loadMemTotal() {
        readCommandInfo("cat /proc/meminfo", new Callback() {
            @Override
            public void onResult(Map<String, String> resultMap) {
                // A null map means the command failed, and memTotal keeps its previous value. If
                // MemTotal is missing from the map, the concatenation produces "nullMB" instead of
                // throwing.
                if (resultMap != null) {
                    try {
                        memTotal = resultMap.get("MemTotal") + "MB";
                    } catch (Throwable e) {
                        Logger.logError(TAG, e);
                    }
                }
            }
        }, InfoType.mem);
    }

    /**
     * 格式化文件大小.
     *
     * @param size 文件大小.
     * @return 格式化后的文件大小.
     */
    public static String formatSize(long size) {
        String suffix;
        String formatted;
        String formatString = "#0.00";
        DecimalFormat decimalFormat = new DecimalFormat(formatString);
        // Uses 1024-based steps, with MB as the largest unit. 500 gives "500.00B", 1536 gives
        // "1.50KB", 5,242,880 gives "5.00MB", and 2 GiB stays in MB as "2048.00MB".
        if (size < 1024) {
            formatted = decimalFormat.format((double) size);
            suffix = "B";
        } else if (size < 1048576L) {
            formatted = decimalFormat.format((double) size / 1024);
            suffix = "KB";
        } else {
            formatted = decimalFormat.format((double) size / 1048576L);
            suffix = "MB";
        }

        return formatted + suffix;
    }

    /**
     * 获取内部储存总大小.
     *
     * @return 内部储存总大小.
     */
    public static long getInternalTotalSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // The block size and count are held as long before multiplying, so large partitions do not
        // overflow int. Unlike the external variant, exceptions here reach the caller.
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return blockSize * totalBlocks;
    }

    /**
     * 获取外部存储总大小.
     *
     * @return 外部存储总大小.
     */
    public static long getExternalTotalSize() {
        // -1 stands for storage that is unmounted or could not be queried.
        long externalTotalSize = -1;
        try {
            if (isExternalStorageMounted()) {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long totalBlocks = stat.getBlockCount();
                externalTotalSize = blockSize * totalBlocks;
            }
        } catch (Throwable e) {
            Logger.logError(TAG, e);
        }
        return externalTotalSize;
    }

    /**
     * 判断外部sd卡是否被映射.
     *
     * @return true : 映射 : false : 不映射
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取网络类型.
     *
     * @param context 上下文.
     * @return 网络类型.
     */
    public static String getNetworkType(Context context) {
        // Returns a string code: "0" when there is no active network or any error occurs, "1" for
        // Wi-Fi, and "2" for every other active network type.
        String networkType = "0";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                networkType = activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "2";
            }
        } catch (Throwable e) {
            Logger.logError(TAG, e);
        }
        return networkType;
    }

}
