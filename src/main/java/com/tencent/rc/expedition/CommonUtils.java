package com.tencent.rc.expedition;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * File helpers of {@link EagleUtils}: size text, parent directory creation, writing lines to a
 * file and closing streams quietly.
 */
public class CommonUtils {

    /**
     * A byte count as text in the largest unit that keeps it at or above 1 (B, KB, MB, GB).
     */
    public static String fileSizeFormat(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /**
     * Makes sure the parent directory of the file exists; true when it exists afterwards.
     */
    public static boolean crateParentDirectory(File file) {
        File parent = file.getParentFile();
        if (parent == null) {
            return true;
        }
        return parent.isDirectory() || parent.mkdirs() || parent.isDirectory();
    }

    /**
     * Writes the strings one after another (each carries its own line end) into the file,
     * replacing what it held; false when writing failed.
     */
    public static boolean saveStrs2File(List<String> strs, File file) {
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8);
            for (String str : strs) {
                if (str != null) {
                    writer.write(str);
                }
            }
            writer.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeIO(writer);
        }
    }

    /**
     * True when the file exists and holds at least one byte.
     */
    public static boolean fileHasContent(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    public static void closeIO(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
