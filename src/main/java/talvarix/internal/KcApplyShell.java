/*
 * Implements IKcApplyInterface by wrapping a JsApiBridge built in the constructor and relaying
 * each string that bridge produces to whichever of two listeners is registered. The bridge's
 * callback reads the listeners through the static getters at every call, so setCallback,
 * setShellCallback and clearCallback change which later strings get delivered. Confirm prompts
 * from the page go to the bridge's handleJsMessage, downloads go to the ApkDownloader singleton,
 * and onDestory stops the bridge's work thread. Every method first asks PatchRedirectCenter for a
 * redirector under its own id and, when one is returned, hands the call to it and skips its own
 * body.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.IKcApplyInterface;

public final class KcApplyShell implements IKcApplyInterface {
    /**
     * Set through setCallback and cleared by clearCallback; while it is null no URL is loaded from
     * bridge output.
     */
    public IKcApplyInterface.Callback callback;
    /**
     * Receives each forwarded string as the obj of a Message whose other fields are left at their
     * defaults.
     */
    public Handler.Callback shellCallback;
    /**
     * Stays null if the constructor is redirected, which is why onDestory and onJsConfirm check it
     * before use.
     */
    public JsApiBridge webController;

    public KcApplyShell(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38792, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The anonymous callback does not copy the listeners when it is created; it reads them
        // from this shell on every call, so listeners set after construction are still reached.
        this.webController = new JsApiBridge(context, new StringCallback() {
            {
                // The initializer does its own redirector check under id 38791, passing the
                // enclosing shell, separately from the shell's own 38792 ids.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38791, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, KcApplyShell.this);
                }
            }

            // Forwards a URL to the registered callback and shell callback.
            @Override
            public final void onString(String str) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38791, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, str);
                    return;
                }
                try {
                    // Null or empty strings are dropped, as is any string when neither listener is
                    // set; when both are set, loadUrl runs before the handler.
                    if (!TextUtils.isEmpty(str) && (KcApplyShell.getCallback(KcApplyShell.this) != null || KcApplyShell.getShellCallback(KcApplyShell.this) != null)) {
                        if (KcApplyShell.getCallback(KcApplyShell.this) != null) {
                            KcApplyShell.getCallback(KcApplyShell.this).loadUrl(str);
                        }
                        if (KcApplyShell.getShellCallback(KcApplyShell.this) != null) {
                            // The Message is passed straight to handleMessage rather than posted,
                            // so the handler runs on the thread that called onString.
                            Message message = new Message();
                            message.obj = str;
                            KcApplyShell.getShellCallback(KcApplyShell.this).handleMessage(message);
                        }
                    }
                    return;
                } catch (Throwable th) {
                    Log.e("KcApplyShell", "onString forwarding failed", th);
                    AppLog.flush();
                    return;
                }
            }
        });
    }

    /**
     * The inner callback reads the field through this accessor, so a redirector under id 9 can
     * supply a different listener.
     */
    public static IKcApplyInterface.Callback getCallback(KcApplyShell shell) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38792, (short) 9);
        if (redirector != null) {
            return (IKcApplyInterface.Callback) redirector.redirect((short) 9, shell);
        }
        return shell.callback;
    }

    public static Handler.Callback getShellCallback(KcApplyShell shell) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38792, (short) 10);
        if (redirector != null) {
            return (Handler.Callback) redirector.redirect((short) 10, shell);
        }
        return shell.shellCallback;
    }

    @Override // dualsim.common.IKcApplyInterface
    public final void clearCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38792, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        this.callback = null;
        this.shellCallback = null;
    }

    @Override // dualsim.common.IKcApplyInterface
    public final String getApplyUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38792, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // The URL is fetched from SdkEnv on every call; nothing is cached in the shell.
        return SdkEnv.getKcUrl();
    }

    @Override // dualsim.common.IKcApplyInterface
    public final void onDestory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38792, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        JsApiBridge controller = this.webController;
        if (controller == null) {
            return;
        }
        // Only the work thread is stopped; the listeners stay set until clearCallback is called.
        controller.stopWorkThread();
    }

    @Override // dualsim.common.IKcApplyInterface
    public final boolean onDownloadStart(String str, String str2, String str3, String str4, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38792, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, str, str2, str3, str4, Long.valueOf(j));
        }
        ApkDownloader.getInstance();
        // Only the first and third arguments reach the downloader; the second, fourth and the long
        // are ignored, and true is returned after the call.
        ApkDownloader.getInstance().startWebDownload(str, str3);
        return true;
    }

    @Override // dualsim.common.IKcApplyInterface
    public final boolean onJsConfirm(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38792, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, str, str2);
        }
        JsApiBridge controller = this.webController;
        if (controller == null) {
            // Without a bridge the confirm is not handled, so false is returned.
            return false;
        }
        return controller.handleJsMessage(str, str2);
    }

    @Override // dualsim.common.IKcApplyInterface
    public final void setCallback(IKcApplyInterface.Callback callback2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38792, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, callback2);
            return;
        }
        this.callback = callback2;
    }

    @Override // dualsim.common.IKcApplyInterface
    public final void setShellCallback(Handler.Callback callback2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38792, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, callback2);
            return;
        }
        this.shellCallback = callback2;
    }
}
