/*
 * A FileProvider subclass whose five content operations (delete, getType, insert, query, update)
 * each first pass their exact arguments, together with this provider, to a method on b. Each then
 * returns whatever FileProvider's own implementation returns, unchanged. The constructor may hand
 * the new instance to a patch redirector.
 */
package com.tencent.ilive.pages.liveprepare;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.b;

public class PhotoFileProvider extends FileProvider {

    /**
     * Asks PatchRedirectCenter for redirector 14366/1; when one is returned it receives this
     * instance, otherwise construction adds nothing to FileProvider's.
     */
    public PhotoFileProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14366, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override // androidx.core.content.FileProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The b call runs before super.delete, so it sees the request even if FileProvider then
        // throws for it.
        b.ˈ(this, uri, selection, selectionArgs);
        return super.delete(uri, selection, selectionArgs);
    }

    @Override // androidx.core.content.FileProvider
    public String getType(Uri uri) {
        b.ˉ(this, uri);
        return super.getType(uri);
    }

    @Override // androidx.core.content.FileProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        b.ˊ(this, uri, contentValues);
        return super.insert(uri, contentValues);
    }

    @Override // androidx.core.content.FileProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        b.ˋ(this, uri, projection, selection, selectionArgs, sortOrder);
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override // androidx.core.content.FileProvider
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        b.ˎ(this, uri, contentValues, selection, selectionArgs);
        return super.update(uri, contentValues, selection, selectionArgs);
    }
}
