/*
 * Stream helpers used by FileUtils.readFileBytes: copy moves every byte from an input stream to an
 * output stream and returns the count, and closeQuietly closes a resource while ignoring errors.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    public static long copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38326, (short) 2);
        if (iPatchRedirector != null) {
            return (Long) iPatchRedirector.redirect((short) 2, inputStream, outputStream);
        }
        // Copies in 4096-byte chunks until read returns -1, leaving both streams open; e.g. a
        // 10000-byte stream read in full chunks gives writes of 4096, 4096 and 1808 and returns
        // 10000.
        byte[] bArr = new byte[4096];
        long j3 = 0;
        while (true) {
            int read = inputStream.read(bArr);
            if (-1 == read) {
                return j3;
            }
            outputStream.write(bArr, 0, read);
            j3 += read;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38326, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, closeable);
            return;
        }
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable unused) {
            }
        }
    }
}
