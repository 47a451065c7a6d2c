/*
 * Static helpers that close a Closeable or disconnect an HttpURLConnection without throwing. A
 * null argument is skipped. Any Throwable raised is caught and returned, so callers get null when
 * the call succeeded or there was nothing to close. Both first defer to a PatchRedirectCenter
 * redirector when one is returned.
 */
package com.tencent.ads.utility;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Closeable;
import java.net.HttpURLConnection;

/**
 * IO通用类
 */
public class AdIO {
    private static final String TAG = "AdIO";

    public AdIO() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22306, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 关闭Stream
     * @param closeable Closeable
     * @return Throwable
     */
    public static Throwable close(Closeable closeable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22306, (short) 2);
        if (redirector != null) {
            return (Throwable) redirector.redirect((short) 2, closeable);
        }
        Throwable throwable = null;
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable t) {
                // Any Throwable is caught here, not only IOException, so runtime errors from close
                // also come back as the return value.
                throwable = t;
            }
        }
        return throwable;
    }

    public static Throwable closeConnection(HttpURLConnection connection) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22306, (short) 3);
        if (redirector != null) {
            return (Throwable) redirector.redirect((short) 3, connection);
        }
        Throwable throwable = null;
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Throwable t) {
                throwable = t;
            }
        }
        return throwable;
    }
}
