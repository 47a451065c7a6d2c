// Stand-in for libpag (outside code, not served): a PAG file read from disk or assets; its bytes are kept but not decoded, so it has no frames.
package org.libpag;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {

    private final String path;

    private final byte[] data;

    private PAGFile(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }

    public String path() {
        return path;
    }

    /** Reads the file at path; null if it cannot be read or is empty. */
    public static PAGFile Load(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            byte[] bytes = readAll(in);
            return bytes.length == 0 ? null : new PAGFile(path, bytes);
        } catch (IOException e) {
            return null;
        }
    }

    /** Reads the asset named fileName; null if it cannot be read or is empty. */
    public static PAGFile Load(AssetManager assets, String fileName) {
        if (assets == null || fileName == null) {
            return null;
        }
        try (InputStream in = assets.open(fileName)) {
            byte[] bytes = readAll(in);
            return bytes.length == 0 ? null : new PAGFile("assets://" + fileName, bytes);
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
