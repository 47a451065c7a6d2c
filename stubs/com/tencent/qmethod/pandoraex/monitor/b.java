package com.tencent.qmethod.pandoraex.monitor;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stands in for the privacy-compliance SDK's component entry hooks: providers, services and receivers report
 * each call they take here before handling it, so the SDK can watch what is reached from outside. Here nothing
 * is watched; the component goes on with its own handling.
 */
public class b {

    /** A provider's delete. */
    public static void ˈ(ContentProvider provider, Uri uri, String selection, String[] selectionArgs) {
    }

    /** A provider's getType. */
    public static void ˉ(ContentProvider provider, Uri uri) {
    }

    /** A provider's insert. */
    public static void ˊ(ContentProvider provider, Uri uri, ContentValues values) {
    }

    /** A provider's query. */
    public static void ˋ(ContentProvider provider, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
    }

    /** A provider's update. */
    public static void ˎ(ContentProvider provider, Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
    }

    /** A receiver's onReceive. */
    public static void ˏ(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    /** A service's onBind. */
    public static void ˑ(Service service, Intent intent) {
    }

    /** A service's onStartCommand. */
    public static void י(Service service, Intent intent, int flags, int startId) {
    }
}
