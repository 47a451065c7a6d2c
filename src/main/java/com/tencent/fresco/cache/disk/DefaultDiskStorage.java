package com.tencent.fresco.cache.disk;

import com.tencent.fresco.binaryresource.FileBinaryResource;
import com.tencent.fresco.binaryresource.XFileBinaryResource;
import com.tencent.fresco.cache.common.CacheKey;
import com.tencent.fresco.cache.common.WriterCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

/**
 * A disk storage in one folder: each file is named by its resource id and a suffix that tells its
 * type.
 */
public class DefaultDiskStorage implements DiskStorage {

    /**
     * A file being written is left alone for this long; after that it is taken as left over by a
     * write that never ended, and purged.
     */
    private static final long TEMP_FILE_LIFETIME_MS = TimeUnit.MINUTES.toMillis(30);

    /**
     * The types of the files of the storage, by suffix.
     */
    public enum FileType {
        /** A finished entry. */
        CONTENT(".cnt"),
        /** A file being written, renamed to a content file when done. */
        TEMP(".tmp"),
        /** The part of an image whose download did not finish. */
        CONTINUE_TEMP(".ctmp"),
        /** The conf file beside a continue-temp file. */
        CONF(".conf");

        public final String extension;

        FileType(String extension) {
            this.extension = extension;
        }

        /**
         * The type of a file name's suffix, or null for a name that belongs to no type.
         */
        static FileType fromFileName(String name) {
            for (FileType type : values()) {
                if (name.endsWith(type.extension) && name.length() > type.extension.length()) {
                    return type;
                }
            }
            return null;
        }
    }

    private final File mRootDirectory;

    public DefaultDiskStorage(File rootDirectory) {
        mRootDirectory = rootDirectory;
    }

    public File getRootDirectory() {
        return mRootDirectory;
    }

    private File fileOf(String resourceId, FileType type) {
        return new File(mRootDirectory, resourceId + type.extension);
    }

    private void ensureRootDirectory() throws IOException {
        if (!mRootDirectory.exists() && !mRootDirectory.mkdirs() && !mRootDirectory.isDirectory()) {
            throw new IOException("cannot create cache folder " + mRootDirectory);
        }
    }

    @Override
    public Collection<Entry> getEntries() throws IOException {
        final ArrayList<Entry> entries = new ArrayList<>();
        final File[] files = mRootDirectory.listFiles();
        if (files == null) {
            return entries;
        }
        for (File file : files) {
            final FileType type = FileType.fromFileName(file.getName());
            if (type == null || type == FileType.TEMP || !file.isFile()) {
                continue;
            }
            final String name = file.getName();
            entries.add(new EntryImpl(name.substring(0, name.length() - type.extension.length()), file, type));
        }
        return entries;
    }

    @Override
    public long remove(Entry entry) throws IOException {
        final File file = entry.getResource().getFile();
        if (!file.exists()) {
            return 0;
        }
        final long size = file.length();
        return file.delete() ? size : -1;
    }

    @Override
    public void purgeUnexpectedResources() {
        final File[] files = mRootDirectory.listFiles();
        if (files == null) {
            return;
        }
        final long now = System.currentTimeMillis();
        for (File file : files) {
            final FileType type = FileType.fromFileName(file.getName());
            if (type == null || (type == FileType.TEMP && now - file.lastModified() > TEMP_FILE_LIFETIME_MS)) {
                deleteRecursively(file);
            }
        }
    }

    @Override
    public void clearAll() throws IOException {
        final File[] files = mRootDirectory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteRecursively(file);
        }
    }

    private static void deleteRecursively(File file) {
        final File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    @Override
    public FileBinaryResource getResource(String resourceId, CacheKey key) throws IOException {
        final File file = fileOf(resourceId, FileType.CONTENT);
        if (!file.exists()) {
            return null;
        }
        // A read counts as a use, so the entry moves to the back of the eviction order.
        file.setLastModified(System.currentTimeMillis());
        return FileBinaryResource.createOrNull(file);
    }

    @Override
    public FileBinaryResource createTemporary(String resourceId, CacheKey key, FileType fileType) throws IOException {
        ensureRootDirectory();
        if (fileType == FileType.TEMP) {
            // One file per write, so that two writes of the same key never share a file.
            return new FileBinaryResource(File.createTempFile(resourceId + ".", FileType.TEMP.extension, mRootDirectory));
        }
        return new FileBinaryResource(fileOf(resourceId, fileType));
    }

    @Override
    public void updateResource(String resourceId, FileBinaryResource resource, WriterCallback callback,
                               CacheKey key, boolean isTmp) throws IOException {
        ensureRootDirectory();
        if (isTmp) {
            final XFileBinaryResource parts = (XFileBinaryResource) resource;
            writeFile(parts.getmTemp(), callback);
            final byte[] conf = String.valueOf(key).getBytes(StandardCharsets.UTF_8);
            writeFile(parts.getmConf(), new WriterCallback() {
                @Override
                public void write(OutputStream os) throws IOException {
                    os.write(conf);
                }
            });
        } else {
            writeFile(resource.getFile(), callback);
        }
    }

    private static void writeFile(File file, WriterCallback callback) throws IOException {
        final OutputStream os;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
        } catch (FileNotFoundException e) {
            throw new IOException("cannot open " + file + " for writing", e);
        }
        try {
            callback.write(os);
            os.flush();
        } finally {
            os.close();
        }
    }

    @Override
    public FileBinaryResource commit(String resourceId, FileBinaryResource temporary, CacheKey key) throws IOException {
        final File tempFile = temporary.getFile();
        final File target = fileOf(resourceId, FileType.CONTENT);
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!tempFile.renameTo(target)) {
            throw new IOException("cannot rename " + tempFile + " to " + target);
        }
        target.setLastModified(System.currentTimeMillis());
        return new FileBinaryResource(target);
    }

    @Override
    public FileBinaryResource getTmpAndConf(String resourceId, CacheKey key) throws IOException {
        return XFileBinaryResource.createOrNull(fileOf(resourceId, FileType.CONTINUE_TEMP),
                fileOf(resourceId, FileType.CONF));
    }

    /**
     * One file of the folder with its type.
     */
    private static class EntryImpl implements Entry {

        private final String mId;
        private final FileBinaryResource mResource;
        private final FileType mType;
        // Read once, so that the eviction order stays the same while the entries are sorted.
        private final long mTimestamp;
        private final long mSize;

        EntryImpl(String id, File file, FileType type) {
            mId = id;
            mResource = new FileBinaryResource(file);
            mType = type;
            mTimestamp = file.lastModified();
            mSize = file.length();
        }

        @Override
        public String getId() {
            return mId;
        }

        @Override
        public long getTimestamp() {
            return mTimestamp;
        }

        @Override
        public long getSize() {
            return mSize;
        }

        @Override
        public FileBinaryResource getResource() {
            return mResource;
        }

        @Override
        public boolean isContinueTemp() {
            return mType == FileType.CONTINUE_TEMP;
        }

        @Override
        public boolean isConf() {
            return mType == FileType.CONF;
        }
    }
}
