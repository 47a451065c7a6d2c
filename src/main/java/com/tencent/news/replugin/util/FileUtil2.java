package com.tencent.news.replugin.util;

import android.os.Build;

import java.io.File;
import java.io.IOException;

/**
 * so 文件拷贝相关的工具类
 */
public class FileUtil2 {

    /**
     * 目标文件不存在或为空时拷贝文件
     *
     * @param inputFileInAssetDir 源文件路径
     * @param outDir              拷贝到的目标目录
     * @param soName              目标文件名
     */
    public static void extractIfMissing(String inputFileInAssetDir, String outDir, String soName) {

        // Copying is attempted only on a Dalvik VM, and only when the target is absent or
        // zero-length, so an existing non-empty file is never overwritten.
        if (isDalvik()) {
            File targetFile = new File(outDir, soName);
            if (!targetFile.exists() || targetFile.length() <= 0L) {
                copyFileForSdk(inputFileInAssetDir, outDir, soName);
            }
        }
    }

    /**
     * 判断手机是什么虚拟机 来判断是否需要copy目标文件
     */
    // 5.0以上的是art /5.0一下的是Dalvik
    public static boolean isDalvik() {
        String vmVer = System.getProperty("java.vm.version", "");
        // The VM version is checked by its leading digit, "2" meaning the ART-era version line; a
        // missing property falls back to "" and counts as not Dalvik.
        return vmVer.startsWith("2");
    }

    /**
     * 根据输入路径在指定目录生成文件
     * @param fromPath      indir
     * @param toPath        outdir
     * @param tagFileName   name
     */
    public static boolean copyFileForSdk(String fromPath, String toPath, String tagFileName) {
        // Only API 21 to 25 actually copy; other levels return isCopyDisabled(), which is
        // currently false.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 25) { // API 21 - 25 直接拷贝
            return copyFile(fromPath, toPath, tagFileName);
        } else {
            if (isCopyDisabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据输入路径在指定目录生成文件
     * @param fromPath      indir
     * @param toPath        outdir
     * @param tagFileName   name
     */
    public static boolean copyFile(String fromPath, String toPath, String tagFileName) {

        String filePath = toPath + File.separator + tagFileName;
        try {
            // Any IOException is turned into a false result; other exceptions propagate to the
            // caller.
            copy(fromPath, filePath);
        } catch (IOException e) {
            new File(filePath).delete();
            return false;
        }
        return true;
    }

    // 始终返回 false
    public static boolean isCopyDisabled() {
        return false;
    }

    // Copies the file at fromPath to toPath, replacing what stands there.
    private static void copy(String fromPath, String toPath) throws IOException {
        try (java.io.InputStream in = new java.io.FileInputStream(fromPath);
             java.io.OutputStream out = new java.io.FileOutputStream(toPath)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

}
