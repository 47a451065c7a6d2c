/*
 * Implements the read step of IdFetcherBase as a single Binder call on the connected service, and
 * the reply string becomes the id. The request carries the app's package name, a SHA-1 hex of the
 * package's first signing certificate, and a fixed argument from ProviderKeys.
 */
package com.tencent.turingfd.sdk.base;

import android.content.Context;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Parcel;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.security.MessageDigest;

public class SignatureIdFetcher extends IdFetcherBase {
    /**
     * Token for this request, separate from the token in IDeviceIdService. It is decoded once when
     * the class loads.
     */
    public static String DESCRIPTOR;

    static {
        IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38445, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            DESCRIPTOR = ProviderKeys.decode(ProviderKeys.ID_FETCH_DESCRIPTOR);
        }
    }

    public SignatureIdFetcher() {
        IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38445, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    // Sends the package name and the SHA-1 hex of its first signing certificate to the service.
    @Override // com.tencent.turingfd.sdk.base.IdFetcherBase
    public String readIdFromBinder(IBinder iBinder) throws Exception {
        IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38445, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, (Object) this, (Object) iBinder);
        }
        Context context;
        // The context is read under the holder's class lock. If it was never set, getPackageName
        // below throws, and the base class reports that as -102.
        synchronized (AppContextHolder.class) {
            context = AppContextHolder.context;
        }
        String packageName = context.getPackageName();
        Signature[] signatures = SignatureUtil.getSignatures(context, packageName);
        // Stays null when there are no signatures or hashing fails, and writeString then sends a
        // null string.
        String str = null;
        if (signatures != null && signatures.length > 0) {
            byte[] byteArray = signatures[0].toByteArray();
            try {
                MessageDigest instance = MessageDigest.getInstance("SHA1");
                if (instance != null) {
                    byte[] digest = instance.digest(byteArray);
                    StringBuilder sb = new StringBuilder();
                    for (byte b : digest) {
                        // OR-ing with 256 forces three hex digits, so substring(1, 3) keeps
                        // exactly two. For example, byte 0x0A gives 10a and then 0a.
                        sb.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
                    }
                    str = sb.toString();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        String argument = ProviderKeys.decode(ProviderKeys.ID_FETCH_ARGUMENT);
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            com.tencent.qmethod.pandoraex.monitor.BinderMonitor.writeInterfaceToken(obtain, DESCRIPTOR);
            obtain.writeString(packageName);
            obtain.writeString(str);
            obtain.writeString(argument);
            // Code 1 with flag 0 blocks until the service answers. readException turns a remote
            // error into an exception, which the base class reports as -102.
            com.tencent.qmethod.pandoraex.monitor.BinderMonitor.transact(iBinder, 1, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readString();
        } finally {
            com.tencent.qmethod.pandoraex.monitor.BinderMonitor.recycle(obtain2);
            com.tencent.qmethod.pandoraex.monitor.BinderMonitor.recycle(obtain);
        }
    }
}
