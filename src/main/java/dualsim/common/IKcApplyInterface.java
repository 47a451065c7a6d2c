package dualsim.common;

import android.os.Handler;

/**
 * Drives the king card apply page inside a web view that the app owns.
 */
public interface IKcApplyInterface {
    void clearCallback();

    String getApplyUrl();

    void onDestory();

    boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

    boolean onJsConfirm(String url, String message);

    void setCallback(Callback callback);

    void setShellCallback(Handler.Callback callback);

    interface Callback {
        void loadUrl(String url);
    }
}
