package com.tencent.qqlive.tvkplayer.tools.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Stand-in for the video player SDK's file helper: whether the external storage can be used, the
 * MD5 digest of a file, and the folder work of the module updater (clear, delete, move, unzip,
 * find a library).
 */
public class FileUtils {

    /** True when the external storage is mounted for reading and writing. */
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The MD5 digest of the file's bytes as lower-case hex; "" when it cannot be read. */
    public static String getFileMd5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                builder.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** Deletes what the folder holds, keeping the folder itself. */
    public static void clearDirectory(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteRecursively(child);
        }
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            clearDirectory(file);
        }
        return file.delete();
    }

    /**
     * Moves the files of the source folder (and its sub-folders) whose names end with suffix into
     * the target folder; false when one of them cannot be moved.
     */
    public static boolean moveFiles(File srcDir, File dstDir, String suffix) {
        File[] children = srcDir == null ? null : srcDir.listFiles();
        if (children == null) {
            return false;
        }
        if (!dstDir.exists() && !dstDir.mkdirs()) {
            return false;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (!moveFiles(child, dstDir, suffix)) {
                    return false;
                }
            } else if (suffix == null || child.getName().endsWith(suffix)) {
                File target = new File(dstDir, child.getName());
                if (target.exists() && !target.delete()) {
                    return false;
                }
                if (!child.renameTo(target)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Unpacks the zip file into the folder; entries that would land outside it are refused. */
    public static void unzipFile(String zipPath, String dirPath) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dirPath);
        }
        String root = dir.getCanonicalPath() + File.separator;
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new FileInputStream(zipPath))) {
            java.util.zip.ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!out.exists() && !out.mkdirs()) {
                        throw new IOException("cannot create " + out);
                    }
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                try (java.io.FileOutputStream os = new java.io.FileOutputStream(out)) {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    /**
     * The path of the library file fileName under dir, looking in dir's folder for the CPU
     * architecture first and then in dir itself and its other folders; null when it is not there.
     */
    public static String findLibraryFile(String fileName, String cpuArch, File dir) {
        if (dir == null || fileName == null) {
            return null;
        }
        if (cpuArch != null) {
            File archFile = new File(new File(dir, cpuArch), fileName);
            if (archFile.isFile()) {
                return archFile.getAbsolutePath();
            }
        }
        File direct = new File(dir, fileName);
        if (direct.isFile()) {
            return direct.getAbsolutePath();
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    String found = findLibraryFile(fileName, null, child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }
}
