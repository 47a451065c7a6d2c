package com.tencent.raft.standard.file;

/**
 * The file operations a component of the framework needs from its host: unpacking an archive.
 */
public interface IRFile {

    /**
     * Unpacks the archive at path into destination; 0 on success, another value on failure.
     */
    int unzipFileAtPath(String path, String destination, boolean reserved, String password);
}
