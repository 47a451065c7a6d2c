/*
 * A FileProvider for ad resources in which each content-provider entry point first passes its
 * arguments to a hook on com.tencent.qmethod.pandoraex.monitor.b, then returns the FileProvider
 * result unchanged.
 */
package com.tencent.news.ads;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 广告资源 FileProvider
 */
public class AdFileProvider extends FileProvider {

    public AdFileProvider() {
        // super() runs before the redirector check, so FileProvider is constructed even when a
        // redirector takes the call.
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21704, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The hook runs before the super call, so it is reached even if the super call then
        // throws.
        com.tencent.qmethod.pandoraex.monitor.b.ˋ(this, uri, projection, selection, selectionArgs, sortOrder);
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        com.tencent.qmethod.pandoraex.monitor.b.ˉ(this, uri);
        return super.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // In the same order as query, the hook receives the uri and values before FileProvider
        // handles the insert.
        com.tencent.qmethod.pandoraex.monitor.b.ˊ(this, uri, values);
        return super.insert(uri, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        com.tencent.qmethod.pandoraex.monitor.b.ˈ(this, uri, selection, selectionArgs);
        return super.delete(uri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        com.tencent.qmethod.pandoraex.monitor.b.ˎ(this, uri, values, selection, selectionArgs);
        return super.update(uri, values, selection, selectionArgs);
    }
}
