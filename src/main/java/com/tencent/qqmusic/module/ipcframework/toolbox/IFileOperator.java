/*
 * Operations the file bridge needs to create, open, read, write and delete its payload files.
 */
package com.tencent.qqmusic.module.ipcframework.toolbox;

import java.io.File;

public interface IFileOperator {
    File createFile();

    boolean deleteFile(File file);

    File openFile(String fileName);

    byte[] readData(File file);

    boolean writeData(File file, byte[] data);
}
