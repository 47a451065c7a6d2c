/*
 * Manages the files that carry large IPC payloads inside one directory, by default "ipc/" under
 * external storage. createFile and openFile both make sure the directory exists first. createFile
 * makes a fresh, uniquely named empty file for the sender, and openFile resolves a received name,
 * refusing any name that resolves outside the directory or does not exist. writeData and readData
 * move whole byte arrays in one go and report failure as false or null instead of throwing.
 */
package com.tencent.qqmusic.module.ipcframework.toolbox;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings({"TryFinallyCanBeTryWithResources", "CatchGeneralException"})
public class FileOperator implements IFileOperator {
    private static final String TAG = "FileOperator";
    // Shared by all instances in the process, so two files created in the same millisecond still
    // get distinct names.
    private static final AtomicInteger FILE_SEQ = new AtomicInteger();

    private String ipcDirPath;

    public FileOperator() {
        this(Environment.getExternalStorageDirectory().getPath() + "/ipc/");
    }

    public FileOperator(String dirPath) {
        this.ipcDirPath = dirPath;
    }

    /**
     * 生成IPC文件名
     *
     */
    private String generateFileName() {
        // Produces names such as "ipc_<millis>_<pid>_<n>"; the process id keeps names from the two
        // processes apart when both use the same directory.
        return "ipc_" + System.currentTimeMillis() + "_" + android.os.Process.myPid() + "_" + FILE_SEQ.incrementAndGet();
    }

    /**
     * 确认IPC文件存放目录已经准备好
     *
     */
    private boolean ensureDir() {
        // Returns true when the directory already exists or was just created. A plain file
        // occupying the path is deleted first, and any failure to delete or create yields false.
        boolean dirHasExist = true;
        File dirFile = null;
        try {
            dirFile = new File(this.ipcDirPath);
            dirHasExist = dirFile.exists();
            // 路径本身就存在，但不是文件夹
            if (dirHasExist && !dirFile.isDirectory()) {
                // 删除这个无意义的文件
                boolean deleteSuccess = deleteFile(dirFile);
                if (!deleteSuccess) {
                    IPCLog.e(TAG, "[ensureDir] delete fail");
                    return false;
                }
                dirHasExist = false;
            }
            if (!dirHasExist) {
                // 创建文件夹
                dirHasExist = dirFile.mkdirs();
                IPCLog.i(TAG, "[ensureDir] mkdirs=%b", dirHasExist);
                return dirHasExist;
            }
        } catch (Exception e) {
            IPCLog.e(TAG, "[createIPCFile] %s", e.toString());
            return false;
        }

        return true;
    }
    /**
     * 创建一个IPC文件
     * @return IPC文件
     */
    @Override
    public File createFile() {
        String fileName = generateFileName();
        boolean createSuccess = false;
        File ipcFile = null;
        if (ensureDir()) {
            ipcFile = new File(this.ipcDirPath + File.separator + fileName);
            // 如果文件已经存在，先删除
            if (ipcFile.exists()) {
                // A name clash is unlikely given the timestamp, pid and counter, but any leftover
                // file is removed so that createNewFile can succeed.
                deleteFile(ipcFile);
            }
            try {
                createSuccess = ipcFile.createNewFile();
            } catch (Exception e) {
                IPCLog.e(TAG, "[createFile] %s", e.toString());
            }
            // 创建文件失败
            if (!createSuccess) {
                ipcFile = null;
            }
        }
        return ipcFile;
    }

    /**
     * 将数据写入IPC文件
     *
     * @param file 要写入的IPC文件
     * @param data 要写入的数据
     * @return true:成功,false:失败
     */
    @Override
    public boolean writeData(File file, byte[] data) {
        // An empty array is rejected as well as null, so a zero-length payload is never written
        // and is reported as a failure.
        if (file == null || data == null || data.length <= 0) {
            IPCLog.e(TAG, "[writeData] file=null:%b,data=null:%b", file == null, data == null);
            return false;
        }
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
            // Flushing inside the try pushes the buffered bytes to the file stream before the
            // finally block closes it. Any exception up to this point returns false, while errors
            // during closing are only logged.
            bos.flush();
        } catch (Exception e) {
            IPCLog.e(TAG, "[writeData] %s", e.toString());
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    IPCLog.e(TAG, "[writeData] fos.close %s", e.toString());
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Exception e) {
                        IPCLog.e(TAG, "[writeData] bos.close %s", e.toString());
                    }
                }
            }
        }
        return true;
    }

    /**
     * 删除IPC文件
     *
     */
    @Override
    public boolean deleteFile(File file) {
        if (file != null) {
            // Returns false for null; otherwise it returns whatever File.delete reports, which
            // includes false when the file is absent.
            return file.delete();
        }
        return false;
    }
    /**
     * 打开IPC文件
     *
     */
    @Override
    public File openFile(String fileName) {
        File ipcFile = null;
        if (fileName == null || fileName.trim().length() < 0) {
            IPCLog.e(TAG, "[openFile] illegal filename: %s", fileName);
        }
        if (ensureDir()) {
            // The name comes from the peer process, so it is checked against the directory before
            // use.
            ipcFile = new File(this.ipcDirPath + File.separator + fileName);
            if (!isInsideDir(ipcFile)) {
                IPCLog.e(TAG, "[openFile] illegal filename: %s", fileName);
                ipcFile = null;
            } else if (!ipcFile.exists()) {
                ipcFile = null;
            }
        }
        return ipcFile;
    }

    /**
     * 判断文件是否位于IPC文件存放目录内
     *
     */
    private boolean isInsideDir(File file) {
        try {
            // Both sides are compared as canonical paths, so ".." segments and symlinks are
            // resolved first. For a directory /data/ipc, the name "../x" resolves to /data/x and
            // is rejected. The trailing separator keeps a sibling such as /data/ipc2/x from
            // matching the prefix /data/ipc.
            String dirPath = new File(this.ipcDirPath).getCanonicalPath();
            if (!dirPath.endsWith(File.separator)) {
                dirPath = dirPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (Exception e) {
            IPCLog.e(TAG, "[isInsideDir] %s", e.toString());
            return false;
        }
    }

    /**
     * 从IPC文件读取数据
     *
     * @param file IPC文件
     * @return 读取到的数据
     */
    @Override
    public byte[] readData(File file) {
        byte[] tempbytes;
        if (file != null) {
            FileInputStream fis = null;
            BufferedInputStream bis = null;
            byte[] result = null;
            try {
                fis = new FileInputStream(file);
                bis = new BufferedInputStream(fis);
                // The buffer is sized by available() and filled by a single read, then returned;
                // on any exception the method returns null.
                tempbytes = new byte[fis.available()];
                bis.read(tempbytes);
                result = tempbytes;
            } catch (Exception exp) {
                IPCLog.e(TAG, "[readData] %s", exp.toString());
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        IPCLog.e(TAG, "[readData] fis.close %s", e.toString());
                    }
                    if (bis != null) {
                        try {
                            bis.close();
                        } catch (Exception e) {
                            IPCLog.e(TAG, "[readData] bis.close %s", e.toString());
                        }
                    }
                }
            }
            return result;
        }
        IPCLog.e(TAG, "[readData] file=null");
        return null;
    }

    public void setIPCDirPath(String ipcDirPath) {
        // Null or blank paths are ignored, and the previous directory is kept.
        if(ipcDirPath != null&&ipcDirPath.trim().length()>0){
            this.ipcDirPath = ipcDirPath;
        }
    }

}
