package com.tencent.fresco.cache.disk;

import com.tencent.fresco.binaryresource.FileBinaryResource;
import com.tencent.fresco.cache.common.CacheKey;
import com.tencent.fresco.cache.common.WriterCallback;

import java.io.IOException;
import java.util.Collection;

/**
 * The files of a disk cache, each named by the resource id of its key: finished entries, and for
 * an image whose download was cut off, the part already received (a continue-temp file) with its
 * conf file.
 */
public interface DiskStorage {

    /**
     * One file of the storage.
     */
    interface Entry {

        String getId();

        /**
         * When the file was last written or read, in milliseconds of the wall clock.
         */
        long getTimestamp();

        long getSize();

        FileBinaryResource getResource();

        /**
         * True for the part of an image whose download did not finish.
         */
        boolean isContinueTemp();

        /**
         * True for the conf file beside such a part.
         */
        boolean isConf();
    }

    /**
     * The finished entries and the continue-temp and conf files; files being written are left out.
     */
    Collection<Entry> getEntries() throws IOException;

    /**
     * Deletes the entry's file and answers the bytes freed, or -1 when it could not be deleted.
     */
    long remove(Entry entry) throws IOException;

    /**
     * Deletes the files of the folder that belong to no entry.
     */
    void purgeUnexpectedResources();

    /**
     * Deletes every file of the storage.
     */
    void clearAll() throws IOException;

    /**
     * The finished file of the resource, or null when there is none.
     */
    FileBinaryResource getResource(String resourceId, CacheKey key) throws IOException;

    /**
     * A new file of the given type for the resource, to be written by updateResource.
     */
    FileBinaryResource createTemporary(String resourceId, CacheKey key, DefaultDiskStorage.FileType fileType)
            throws IOException;

    /**
     * Writes the callback's bytes into the resource's file; with isTmp, into its continue-temp file,
     * and the key into its conf file.
     */
    void updateResource(String resourceId, FileBinaryResource resource, WriterCallback callback, CacheKey key,
                        boolean isTmp) throws IOException;

    /**
     * Makes the written temporary file the finished file of the resource.
     */
    FileBinaryResource commit(String resourceId, FileBinaryResource temporary, CacheKey key) throws IOException;

    /**
     * The continue-temp and conf files of the resource (an XFileBinaryResource); the files may not
     * exist yet.
     */
    FileBinaryResource getTmpAndConf(String resourceId, CacheKey key) throws IOException;
}
