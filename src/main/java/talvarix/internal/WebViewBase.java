/*
 * Base for web views that load one target URL chosen by the subclass through getTargetUrl. When
 * startLoad is called on the main thread, it posts the work to LooperProvider, which reaches
 * postTargetUrl through triggerLoad; off the main thread it calls postTargetUrl directly.
 * postTargetUrl fetches the URL and sends it to a UrlMessageHandler bound to the main looper,
 * which performs loadUrl. A DownloadHelper set as the event dispatcher is torn down in onDestroy.
 * Each method defers to a PatchRedirectCenter redirector under class id 38796 when one is
 * registered.
 */
package talvarix.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public abstract class WebViewBase extends BrowserWebView {
    private Handler handler;
    private DownloadHelper dispatcher;

    public WebViewBase(Context context) {
        // The superclass gets the application context, while the DownloadHelper below gets the
        // context as passed.
        super(context.getApplicationContext());
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38796, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // If this setup throws, handler or dispatcher stays null, and later uses of them end in
        // the catch blocks of postTargetUrl and onDestroy.
        try {
            handler = new UrlMessageHandler(this, Looper.getMainLooper());
            dispatcher = new DownloadHelper(context);
            this.setWebViewEvenDispatcher(dispatcher);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38796, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        try {
            dispatcher.pendingDownloads.clear();
            BroadcastReceiver receiver = dispatcher.completeReceiver;
            if (receiver != null) {
                com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.unregisterReceiver(dispatcher.context, receiver);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Runs outside the try, so the bridge's work thread is stopped even if download cleanup
        // throws.
        if (jsBridge != null) {
            jsBridge.stopWorkThread();
        }
    }

    private void postTargetUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38796, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        try {
            String url = getTargetUrl();
            if (url != null) {
                // A null URL posts nothing; otherwise message code 1 carries the URL string as
                // obj.
                handler.sendMessage(handler.obtainMessage(1, url));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void startLoad() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38796, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        try {
            // Compares thread ids to tell whether the caller is on the main thread, so that
            // getTargetUrl is not run there directly.
            if (Thread.currentThread().getId() == Looper.getMainLooper()
                    .getThread().getId()) {
                ServiceLocator2.get(LooperProvider.class).post(
                        new Runnable() {
                            {
                                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38795, (short) 1);
                                if (redirector != null) {
                                    redirector.redirect((short) 1, this, WebViewBase.this);
                                }
                            }

                            @Override
                            public void run() {
                                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38795, (short) 2);
                                if (redirector != null) {
                                    redirector.redirect((short) 2, this);
                                    return;
                                }
                                WebViewBase.triggerLoad(WebViewBase.this);
                            }
                        }, "KcUserCenter_Load");
            } else {
                postTargetUrl();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public abstract String getTargetUrl();

    /**
     * Static route that the posted task uses to call postTargetUrl on the given view.
     */
    public static void triggerLoad(WebViewBase view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38796, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, view);
            return;
        }
        view.postTargetUrl();
    }
}
