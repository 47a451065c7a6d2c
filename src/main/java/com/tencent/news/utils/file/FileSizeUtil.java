/*
 * Measures the size of a file or of a whole directory tree in bytes and converts it to B, KB, MB
 * or GB rounded to two decimals. getPathSize picks getDirSize for a directory, which recurses
 * through children and sums getFileSize for each plain file. It then hands the byte count to
 * convertSize. Errors while measuring leave the size at 0 rather than reaching the caller.
 */
package com.tencent.news.utils.file;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 获取文件大小的算法
 */
public class FileSizeUtil {

    /**
     * 根据文件路径，取得文件的大小
     */
    public static double getPathSize(String path, int unitType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37681, (short) 2);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 2, path, unitType);
        }
        File file = new File(path);
        long size = 0L;
        try {
            // Any exception from the size walk is swallowed, so an unreadable path reports as 0 in
            // the chosen unit.
            size = (file.isDirectory() ? getDirSize(file) : getFileSize(file));
        } catch (Exception e) {
        }
        return convertSize(size, unitType);
    }

    /**
     * 根据字节数，转换成KB、MB、GB
     *
     * @param size     字节数
     * @param unitType 单位类型：1-B、2-KB、3-MB、4-GB
     * @return 转换Double类型
     */
    public static double convertSize(long size, int unitType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37681, (short) 7);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 7, new Object[]{Long.valueOf(size), Integer.valueOf(unitType)});
        }
        double ret = 0L;
        // US symbols fix the decimal separator to a dot, so Double.valueOf can parse the formatted
        // text whatever the default locale. Rounding follows DecimalFormat's default half-even
        // mode. For example, 1536 bytes with unitType 2 becomes 1.5, is formatted as 1.50, and is
        // parsed back to 1.5.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        switch (unitType) {
            case 1:
                ret = Double.valueOf(df.format((double) size));
                break;
            case 2:
                ret = Double.valueOf(df.format((double) size / 1024));
                break;
            case 3:
                ret = Double.valueOf(df.format((double) size / (1024 * 1024)));
                break;
            case 4:
                ret = Double.valueOf(df.format((double) size / (1024 * 1024 * 1024)));
                break;
            // An unknown unitType returns 0.
            default:
                break;
        }
        return ret;
    }

    /**
     * 取得文件大小
     */
    public static long getFileSize(File f) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37681, (short) 4);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 4, f);
        }
        long size = 0;
        // A file that does not exist counts as 0 bytes.
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                // Size is taken from FileInputStream.available(). Any error opening the stream
                // leaves it at 0, and a stream that was opened is closed in the finally block.
                size = fis.available();
            } catch (Throwable t) {
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (Throwable t) {
                }
            }
        }
        return size;
    }

    /**
     * 递归求取目录大小
     */
    public static long getDirSize(File dir) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37681, (short) 5);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 5, dir);
        }
        long size = 0;
        // listFiles gives null for a path that is not a directory or cannot be read, which counts
        // as 0.
        File[] children = dir.listFiles();
        if (children == null) {
            return 0;
        }
        for (File f : children) {
            // Recursion follows each subdirectory and sums plain file sizes; directory entries
            // themselves add nothing.
            size += f.isDirectory() ? getDirSize(f) : getFileSize(f);
        }
        return size;
    }
}
