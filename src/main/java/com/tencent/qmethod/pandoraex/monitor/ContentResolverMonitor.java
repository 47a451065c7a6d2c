package com.tencent.qmethod.pandoraex.monitor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * The monitored form of content provider queries; each query is made on the resolver given.
 */
public class ContentResolverMonitor {

    /** A query of the given provider uri; null when the provider answers none. */
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
