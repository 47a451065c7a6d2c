/*
 * Fetches an identifier by calling a method on a content provider, both named by ProviderKeys
 * constants passed through ProviderKeys.decode, and wraps the returned Bundle in a Status2.
 * fetchResult does the whole round trip on each call and keeps no state; refresh does nothing
 * beyond its redirector check. No reply gives code -1, a nonzero result code gives -2, and success
 * carries the string value with code 0.
 */
package com.tencent.turingfd.sdk.base;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ProviderIdClient implements IdProvider {

    public ProviderIdClient() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38440, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override // com.tencent.turingfd.sdk.base.IdProvider
    public Status2 fetchResult(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38440, (short) 2);
        if (iPatchRedirector != null) {
            return (Status2) iPatchRedirector.redirect((short) 2, this, context);
        }
        Uri parse = Uri.parse(ProviderKeys.decode(ProviderKeys.AUTHORITY));
        String resolve = ProviderKeys.decode(ProviderKeys.METHOD);
        Bundle bundle = null;
        // From API 17 a client is acquired explicitly so it can be freed after the call; older
        // levels call through ContentResolver directly.
        if (Build.VERSION.SDK_INT >= 17) {
            ContentProviderClient acquireContentProviderClient = context.getContentResolver().acquireContentProviderClient(parse);
            try {
                // If no provider matches the Uri, acquire yields null and the call throws; the
                // catch absorbs it, bundle stays null and the result is code -1.
                bundle = acquireContentProviderClient.call(resolve, null, null);
            } catch (Throwable unused) {
            }
            if (acquireContentProviderClient != null) {
                // ContentProviderClient.close() replaces release() from API 24 on
                if (Build.VERSION.SDK_INT >= 24) {
                    acquireContentProviderClient.close();
                } else {
                    acquireContentProviderClient.release();
                }
            }
        } else {
            // On this path exceptions from the provider are not caught here and reach the caller.
            bundle = context.getContentResolver().call(parse, resolve, (String) null, (Bundle) null);
        }
        if (bundle == null) {
            return Status2.withCode(-1);
        }
        // A missing result-code entry defaults to -1, so it fails like any other nonzero code.
        if (bundle.getInt(ProviderKeys.decode(ProviderKeys.RESULT_CODE), -1) != 0) {
            return Status2.withCode(-2);
        }
        return new Status2(bundle.getString(ProviderKeys.decode(ProviderKeys.RESULT_VALUE)), 0);
    }

    @Override // com.tencent.turingfd.sdk.base.IdProvider
    public void refresh(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38440, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, context);
        }
    }
}
