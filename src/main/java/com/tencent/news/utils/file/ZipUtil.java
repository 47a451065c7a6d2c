package com.tencent.news.utils.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts zip archives entry by entry; a callback picks the entries, their output paths and what
 * happens on errors.
 */
public final class ZipUtil {

    private ZipUtil() {
    }

    /**
     * Decides per entry of {@link #unzip}. Directory entries are skipped before it is asked.
     */
    public interface UnzipCallback {
        /** Whether the entry is extracted. */
        boolean shouldUnzip(FileTraverser traverser, ZipEntry zipEntry);

        /** The output file's full path; null writes it as its file name into the target dir. */
        String getTargetPath(FileTraverser traverser, ZipEntry zipEntry);

        /** The entry could not be written; returns whether the next entries are still extracted. */
        boolean onUnzipError(FileTraverser traverser, ZipEntry zipEntry, Exception e);

        /** The entry was written to path; returns false to delete the written file again. */
        boolean onEntryUnzipped(ZipEntry zipEntry, String path);
    }

    /** The last segment of an entry name ("lib/arm/a.so" gives "a.so"). */
    public static String getFileName(String entryName) {
        if (entryName == null) {
            return "";
        }
        String name = entryName.replace('\\', '/');
        while (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * Extracts the entries of zipFile that the callback accepts into targetDir (created when
     * missing). Stops early when the callback cancels the traverser or an error handler says so.
     */
    public static void unzip(File zipFile, String targetDir, final UnzipCallback callback) throws IOException {
        final File dir = new File(targetDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can not create " + targetDir);
        }
        final ZipTraverser traverser = new ZipTraverser();
        traverser.traverse(zipFile, true, new TraverseCallback<ZipEntry>() {
            @Override
            public void onTraversed(FileTraverser t, ZipEntry entry, long timeElapsed) {
                if (entry.isDirectory() || !callback.shouldUnzip(t, entry)) {
                    return;
                }
                String path = callback.getTargetPath(t, entry);
                File out = path != null ? new File(path) : new File(dir, getFileName(entry.getName()));
                try {
                    File parent = out.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        throw new IOException("can not create " + parent);
                    }
                    traverser.writeCurrentEntry(out);
                } catch (Exception e) {
                    out.delete();
                    if (!callback.onUnzipError(t, entry, e)) {
                        t.cancel();
                    }
                    return;
                }
                if (!callback.onEntryUnzipped(entry, out.getAbsolutePath())) {
                    out.delete();
                }
            }
        });
    }

    /** Walks the entries of a zip file in order; each is readable while its callback runs. */
    private static final class ZipTraverser implements FileTraverser<File, ZipEntry> {
        private volatile boolean cancelled;
        private volatile long pauseMillis;
        private ZipInputStream current;

        @Override
        public void traverse(File target, boolean recursive, TraverseCallback<ZipEntry> callback) throws IOException {
            long start = System.currentTimeMillis();
            try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(target)))) {
                current = in;
                ZipEntry entry;
                while (!cancelled && (entry = in.getNextEntry()) != null) {
                    callback.onTraversed(this, entry, System.currentTimeMillis() - start);
                    in.closeEntry();
                    long pause = pauseMillis;
                    if (pause > 0) {
                        pauseMillis = 0;
                        try {
                            Thread.sleep(pause);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                }
            } finally {
                current = null;
            }
        }

        void writeCurrentEntry(File out) throws IOException {
            InputStream in = current;
            byte[] buffer = new byte[8192];
            try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public void pause(long time) {
            pauseMillis = time;
        }
    }
}
