/*
 * Writes a file tree as an indented text listing, or packs files into one zip archive, and reports
 * each outcome through a callback. Each public entry point first checks its sources and creates
 * the target's parent directory on the caller's thread, calling onError with code 1 or 2 and
 * returning before any background work. The real work then runs on one shared single-thread
 * executor, which reports code 3 or onSucceed. Because that executor has one thread, probe and zip
 * jobs run one at a time in submission order.
 */
package com.tencent.rc.expedition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class EagleUtils {

    /**
     * Indentation added per directory level, so a child's line carries one more copy of this than
     * its parent's line.
     */
    private static final String RETRACT_SYMBOL = "|  ";
    private static final String RETRACT_PREFIX = "|-";

    /**
     * Queues every probe and zip job, and runs callbacks from those jobs on this one thread.
     */
    private static final ExecutorService SINGLE_EXECUTOR_SERVICE = Executors.newSingleThreadExecutor();

    private static String probeAppendText(File file, String retractStr){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(retractStr).append(RETRACT_PREFIX).append(file.getName());
        if(file.isDirectory()){
            String[] fileNames = file.list();
            // list() can return null when the entry cannot be read, so the count falls back to 0.
            int total = null != fileNames ? fileNames.length : 0;
            stringBuilder.append("  [")
                    .append(total)
                    .append(" files inside]")
                    .append("\r\n");
        } else {
            // Files show a size formatted by CommonUtils.fileSizeFormat instead of a child count.
            String lengthStr = CommonUtils.fileSizeFormat(file.length());
            stringBuilder.append("  [")
                    .append(lengthStr)
                    .append("]")
                    .append("\r\n");
        }

        return stringBuilder.toString();
    }

    /**
     * 探查目录或文件结构
     * @param probeFile 要探查的文件
     */
    public static void probeFile(final File probeFile, final File targetFile, final ProbeCallback callback){
        if(!probeFile.exists()){
            callback.onError(1,
                    "源文件 " + probeFile + " 不存在或没有权限！");
            return;
        }

        // Only used to build the error message below.
        File parent = targetFile.getParentFile();
        if(!CommonUtils.crateParentDirectory(targetFile)){
            callback.onError(2,
                "目标文件的 " + parent.getAbsolutePath() + " 父目录无法创建！");
            return;
        }

        final List<String> probeStrLines = new ArrayList<>();
        // This header is always the first line, so a successful listing is never empty.
        probeStrLines.add("### begin inspect file: " + probeFile.getAbsolutePath() + "\r\n");

        SINGLE_EXECUTOR_SERVICE.execute(new Runnable() {
            @Override
            public void run() {
                probeFile(probeFile, probeStrLines, "");
                CommonUtils.saveStrs2File(probeStrLines, targetFile);
                // Success is judged by whether the target file ends up with content, not by a
                // result from saveStrs2File.
                if(CommonUtils.fileHasContent(targetFile)){
                    callback.onSucceed(targetFile);
                } else {
                    callback.onError(3, "探查目录写入文件失败！");
                }
            }
        });
    }

    private static void zipCompress(List<File> files, File targetFile) throws Exception {
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(targetFile));
            // A plain file becomes an entry named after itself. A directory is not an entry
            // itself, but its children go under "dirName/", e.g. dir "logs" holding "a.txt" gives
            // "logs/a.txt".
            for (File file : files) {
                if(file.isFile()){
                    zipFileOrDirectory(out, file, "");
                } else {
                    File[] zipSourceFiles = file.listFiles();
                    for (int i = 0; i < zipSourceFiles.length; i++) {
                        zipFileOrDirectory(out, zipSourceFiles[i], file.getName() + "/");
                    }
                }
            }
        } finally {
            // Runs whether the loop ends normally or throws.
            CommonUtils.closeIO(out);
        }
    }

    public static void zipCompressFiles(final List<File> files, final File targetFile, final CompressCallback callback){
        // Every source is checked before any work starts, and the first missing one is reported
        // with code 1.
        for (File file : files) {
            if(!file.exists()){
                callback.onError(1,
                        "源压缩文件不存在：" + file.getAbsolutePath());
                return;
            }
        }

        File parent = targetFile.getParentFile();
        if(!CommonUtils.crateParentDirectory(targetFile)){
            callback.onError(2,
                    "目标文件的 " + parent.getAbsolutePath() + " 父目录无法创建！");
            return;
        }

        SINGLE_EXECUTOR_SERVICE.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    zipCompress(files, targetFile);
                    // Both callbacks run on the executor thread. On failure, a partly written
                    // target file is left in place.
                    callback.onSucceed(targetFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(3,
                            "压缩成 zip 格式出现异常");
                }
            }
        });
    }

    /**
     * 压缩文件
     */
    private static void zipFileOrDirectory(ZipOutputStream out, File fileToZip,
                                    String fullName) throws Exception {
        /*
         * 压缩包文件过滤
         */
        if(null != fileToZip && fileToZip.getPath().contains(".zip")){
            // The whole path is tested, so any file or folder whose path contains ".zip" anywhere
            // is skipped with everything below it. This also keeps existing zip archives out of
            // the new one.
            return;
        }
        FileInputStream fis = null;
        try {
            // Directories write no entry of their own. They only extend the prefix, e.g. fullName
            // "logs/" plus dir "sub" gives children "logs/sub/...". Empty directories therefore
            // leave nothing in the archive.
            if (fileToZip.isDirectory()) {
                File[] files = fileToZip.listFiles();
                for (int i = 0; i < files.length; i++) {
                    zipFileOrDirectory(out, files[i],
                            fullName + fileToZip.getName() + "/");
                }
            } else {
                // The entry must be opened before its bytes are written and closed after them.
                // Data is copied in 4096-byte chunks until read returns -1.
                byte[] buffer = new byte[4096];
                fis = new FileInputStream(fileToZip);
                ZipEntry zipEntry = new ZipEntry(fullName + fileToZip.getName());
                out.putNextEntry(zipEntry);
                int length;
                while ((length = fis.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                out.closeEntry();
            }
        } finally {
            // fis stays null for directories.
            CommonUtils.closeIO(fis);
        }
    }

    private static void probeFile(File probeFile, List<String> probeStrLines, String retractStr){
        String fileInfoText = probeAppendText(probeFile, retractStr);
        probeStrLines.add(fileInfoText);

        if(probeFile.isDirectory()){
            File[] children = probeFile.listFiles();
            // listFiles returns null when the directory cannot be read. The directory's own line
            // is already recorded, so only its children are left out.
            if(children == null){
                return;
            }

            String newRetract = retractStr + RETRACT_SYMBOL;

            for (File child : children) {
                // Subdirectories recurse and list their own contents. Plain files get a single
                // line at the deeper indent.
                if(child.isDirectory()){
                    probeFile(child, probeStrLines, newRetract);
                } else {
                    fileInfoText = probeAppendText(child, newRetract);
                    probeStrLines.add(fileInfoText);
                }
            }
        }
    }

}
