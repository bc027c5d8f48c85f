/*
 * Recursively copies an asset file or asset directory tree out of the APK to basePathName, keeping
 * the same names. Errors are printed and swallowed inside each call, so one failing file does not
 * stop its sibling files from being copied.
 */
package com.dalsaria.yoga.util;

import com.dalsaria.yoga.application.YogaApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetsUtils {

    public static void copyAssets(String assets, String basePathName) {
        try {
            String[] assetNames = YogaApplication.instance.getAssets().list(assets);
            // A path whose list() has entries is treated as a directory; a path with no entries
            // goes to the file branch and is opened as a file.
            if (assetNames.length > 0) { // 是目录
                File file = new File(basePathName);
                // mkdirs also creates missing parent folders; its result is ignored, so a
                // directory that already exists is fine.
                file.mkdirs();
                for (String assetName : assetNames) {
                    copyAssets(assets + "/" + assetName, basePathName + "/" + assetName);
                }
            } else { // 如果是文件
                // try-with-resources closes both streams even when read or write throws.
                try (InputStream is = YogaApplication.instance.getAssets().open(assets);
                        FileOutputStream fos = new FileOutputStream(new File(basePathName))) {
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    // Only the byteCount bytes actually read are written, so a final partial chunk
                    // of, say, 300 bytes is not padded to 1024.
                    while ((byteCount = is.read(buffer)) != -1) { // 循环从输入流读取
                        fos.write(buffer, 0, byteCount); // 将读取的输入流写入到输出流
                    }
                    fos.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
