/*
 * Subclasses androidx FileProvider and overrides its five ContentProvider data methods. Each
 * override first passes this provider and the call's arguments to a static method on class b, then
 * returns what FileProvider itself returns. The constructor only consults PatchRedirectCenter and
 * hands itself to a redirector if one is returned.
 */
package com.tencent.news.share;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ShareFileProvider extends FileProvider {
    public ShareFileProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28868, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        // The b call comes first and its result is ignored, so FileProvider's answer is returned
        // unchanged unless that call throws.
        com.tencent.qmethod.pandoraex.monitor.b.ˈ(this, uri, str, strArr);
        return super.delete(uri, str, strArr);
    }

    @Override
    public String getType(Uri uri) {
        com.tencent.qmethod.pandoraex.monitor.b.ˉ(this, uri);
        return super.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        com.tencent.qmethod.pandoraex.monitor.b.ˊ(this, uri, contentValues);
        return super.insert(uri, contentValues);
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        com.tencent.qmethod.pandoraex.monitor.b.ˋ(this, uri, strArr, str, strArr2, str2);
        return super.query(uri, strArr, str, strArr2, str2);
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        com.tencent.qmethod.pandoraex.monitor.b.ˎ(this, uri, contentValues, str, strArr);
        return super.update(uri, contentValues, str, strArr);
    }
}
