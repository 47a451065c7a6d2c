/*
 * Presents a local File as a BinaryResource: each openStream call opens a new stream, read loads
 * the whole content, and size reports the file's length. Equality and hashing follow the wrapped
 * File.
 */
package com.tencent.fresco.binaryresource;

import com.tencent.fresco.common.internal.Files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A BinaryResource instance representing a local file.
 * 文件抽象类
 */
public class FileBinaryResource implements BinaryResource {

    private File mFile;

    /**
     * A null file leaves mFile null, and then equals, hashCode, openStream and size all throw
     * NullPointerException; XFileBinaryResource passes null here.
     */
    public FileBinaryResource(File file) {
        if (file != null)
            mFile = file;
    }

    /**
     * Returns null for a null file instead of building an instance with no file.
     */
    public static FileBinaryResource createOrNull(File file) {
        return file != null ? new FileBinaryResource(file) : null;
    }

    @Override
    public boolean equals(final Object o) {
        // instanceof also accepts subclasses, so an XFileBinaryResource is compared by its mFile
        // as well.
        if (o == null || !(o instanceof FileBinaryResource)) {
            return false;
        }

        final FileBinaryResource fileBinaryResource = (FileBinaryResource) o;
        return mFile.equals(fileBinaryResource.mFile);
    }

    public File getFile() {
        return mFile;
    }

    @Override
    public int hashCode() {
        return mFile.hashCode();
    }

    @Override
    public InputStream openStream() throws IOException {
        return new FileInputStream(mFile);
    }

    @Override
    public byte[] read() throws IOException {
        return Files.toByteArray(mFile);
    }

    @Override
    public long size() {
        // File.length gives 0 for a file that does not exist.
        return mFile.length();
    }

    @Override
    public long tempSize() {
        return 0;
    }
}
