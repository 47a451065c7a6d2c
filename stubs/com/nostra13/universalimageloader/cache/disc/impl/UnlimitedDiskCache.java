// Stand-in for Universal Image Loader (outside code; the served 1.9.5 jar lacks members that the app calls and makes final the cache methods that it overrides): the disc cache, one file an image in a folder, with no size limit.
package com.nostra13.universalimageloader.cache.disc.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UnlimitedDiskCache {

    private final File dir;

    public UnlimitedDiskCache(File dir) {
        this.dir = dir;
    }

    public File getDirectory() {
        return dir;
    }

    /** The cached file of uri, or null if it is not cached. */
    public File get(String uri) {
        File file = fileOf(uri);
        return file != null && file.exists() ? file : null;
    }

    /** Writes the stream's bytes as the cached file of uri. */
    public boolean save(String uri, InputStream in) throws IOException {
        File file = fileOf(uri);
        if (file == null) {
            return false;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File tmp = new File(dir, file.getName() + ".tmp");
        boolean done = false;
        try (OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[32 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            done = true;
        } finally {
            if (!done || !tmp.renameTo(file)) {
                tmp.delete();
                done = false;
            }
        }
        return done;
    }

    public boolean remove(String uri) {
        File file = fileOf(uri);
        return file != null && file.delete();
    }

    private File fileOf(String uri) {
        if (uri == null || dir == null) {
            return null;
        }
        return new File(dir, nameOf(uri));
    }

    private static String nameOf(String uri) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(uri.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte value : digest) {
                name.append(Character.forDigit((value >> 4) & 0xf, 16)).append(Character.forDigit(value & 0xf, 16));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(uri.hashCode());
        }
    }
}
