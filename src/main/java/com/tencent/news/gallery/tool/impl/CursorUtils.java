package com.tencent.news.gallery.tool.impl;

import android.database.Cursor;

/**
 * Cursor helpers of the gallery.
 */
public class CursorUtils {
    private CursorUtils() {
    }

    /** Closes the cursor if there is one. */
    public static void close(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
