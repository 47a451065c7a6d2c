package com.tencent.rfix.lib.so;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class SoPatcher {
    public SoPatcher() {
    }

    // Applies the bsdiff patch read from newF to source and writes the result to patched; returns 1 on I/O failure
    public static int patch(InputStream source, InputStream newF, File patched) {

        try {
            return com.tencent.tinker.bsdiff.BSPatch.patchFast(source, newF, patched);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when patchFast throws IOException, so callers see 1 for any I/O failure.
        return 1;
    }

    /**
     * Same contract as patch but works from a RandomAccessFile over the old file; the trailing 0
     * is passed through unchanged to BSPatch. I/O failures are logged and reported as 1.
     */
    public static int patchLessMemory(RandomAccessFile oldRaf, File newF, File patchedF) {
        try {
            return com.tencent.tinker.bsdiff.BSPatch.patchLessMemory(oldRaf, newF, patchedF, 0);
        } catch (IOException e) {
            Log.e("PatchSo", "patchLessMemory error: ", e);
        }
        return 1;
    }
}
